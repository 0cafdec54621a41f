// Stand-in for the Lua engine's side of the bridge (the engine is not rebuilt here):
// logs each message Lua would get, with the Lua function's name as the tag.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(luaFunctionName, value);
        // This stub always returns 0, whereas the engine returns what the Lua function returned.
        return 0;
    }
}
