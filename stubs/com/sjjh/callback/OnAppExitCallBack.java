// Stand-in for a callback of the channel SDK, which is not rebuilt here.
package com.sjjh.callback;

public interface OnAppExitCallBack {
    void GameExit();
    void ChannelSDKExit();
}
