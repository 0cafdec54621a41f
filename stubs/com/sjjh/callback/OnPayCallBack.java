// Stand-in for a callback of the channel SDK, which is not rebuilt here.
package com.sjjh.callback;

public interface OnPayCallBack {
    void onPaySuccess(String msg);
    void onPayFailed(String errorCode, String errorMsg, String errorExt);
}
