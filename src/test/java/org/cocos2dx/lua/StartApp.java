/*
 * Runs the start-up sequence end to end: create the activity, grant both permissions, deliver the
 * permission result by hand, then send the platform parameters. It asserts nothing, so it passes
 * unless a step throws.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(activity).grantPermissions(AppActivityTest.PERMISSIONS);
        activity.onRequestPermissionsResult(1, AppActivityTest.PERMISSIONS, new int[]{0, 0});
        PlatformSDK.initPlatformParams(activity);
    }
}
