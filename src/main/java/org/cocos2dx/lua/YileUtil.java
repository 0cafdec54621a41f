/*
 * Gives the device a stable id: a random UUID is stored in private preferences on the first call
 * and read back on every later call.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class YileUtil {

    //设备ID：第一次生成后保存，以后每次都返回同一个
    public static String getUUID(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("yile", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply saves in the background, yet later reads see the value at once.
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
