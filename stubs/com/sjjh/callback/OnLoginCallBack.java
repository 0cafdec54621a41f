// Stand-in for a callback of the channel SDK, which is not rebuilt here.
package com.sjjh.callback;

import com.sjjh.utils.JuHeUserInfo;

public interface OnLoginCallBack {
    void onLoginSuccess(JuHeUserInfo userInfo);
    void onLoginFailed(String errorCode, String errorMsg, String errorExt);
    void onLogoutSuccess(String msg);
}
