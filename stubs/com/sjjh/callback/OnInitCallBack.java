// Stand-in for a callback of the channel SDK, which is not rebuilt here.
package com.sjjh.callback;

import org.json.JSONObject;

public interface OnInitCallBack {
    void onInitSuccess(JSONObject info);
    void onInitFailed(String errorCode, String errorMsg, String errorExt);
}
