/*
 * Reports whether the screen has a notch, checking a vendor package feature first and then a
 * system property.
 */
package org.cocos2dx.lua;

import android.content.Context;

public class APNUtil {

    //是否刘海屏：OPPO看系统特性，小米看系统属性 ro.miui.notch
    public static boolean hasNotchScreen(Context context) {
        if (context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return true;
        }
        try {
            return "1".equals(Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.miui.notch"));
        } catch (Exception e) {
            // Any reflection failure, such as a missing class or method, counts as no notch.
            return false;
        }
    }
}
