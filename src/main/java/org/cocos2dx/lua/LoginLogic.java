/*
 * Records the JuHe user id and token in UserInfos, then tells Lua onLogin with the user id, token
 * and channel user id.
 */
package org.cocos2dx.lua;

public class LoginLogic {

    //聚合SDK登录成功：保存账号和token，通知lua
    public static void doLogin(String juheUserId, String juheToken, String channelUserId) {
        UserInfos.mAccount = juheUserId;
        UserInfos.mToken = juheToken;
        LuaJavaBridge.pushPlatformFunc("onLogin|" + juheUserId + "|" + juheToken + "|" + channelUserId);
    }
}
