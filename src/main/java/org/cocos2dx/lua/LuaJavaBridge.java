/*
 * Sends every platform event to the one global Lua function onPlatformFunc as a single string.
 */
package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class LuaJavaBridge {

    //通知lua平台事件，消息格式 "事件名|参数|..."
    public static void pushPlatformFunc(String msg) {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onPlatformFunc", msg);
    }
}
