// Stand-in for a callback of the channel SDK, which is not rebuilt here.
package com.sjjh.callback;

public interface OnLogoutCallBack {
    void onLogoutSuccess(String msg);
    void onLogoutFailed(String msg);
}
