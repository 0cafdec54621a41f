/*
 * Robolectric tests of AppActivity that read what Lua would receive from the log the bridge stub
 * writes under the onPlatformFunc tag. start and lua are shared with the other test classes. start
 * clears the SDK's _sdkInited flag so that each new activity runs SDK setup again.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** What Lua got, as the engine stand-in logged it. */
    static List<String> lua() {
        return ShadowLog.getLogsForTag("onPlatformFunc").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static AppActivity start() {
        PlatformSDK._sdkInited = false;
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private AppActivity activity;

    @Before
    public void setUp() {
        activity = start();
    }

    @Test
    public void startRequestsPermissionsOrInitialisesSdk() {
        assertSame(activity, AppActivity.instance);
        // Without granted permissions the activity asks for both, and Lua hears nothing.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(List.of(), lua());
        shadowOf(activity).grantPermissions(PERMISSIONS);
        // With both granted, a second activity skips the request and logs in the stub's default
        // user 10001 at once. The token is random, so it is read back from UserInfos.
        activity = start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("onLogin|10001|" + UserInfos.mToken + "|ch_10001"), lua());
    }

    @Test
    public void batteryLevelReachesLua() {
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200));
        // Robolectric delivers the broadcast through the main looper, so the looper must be idled
        // before checking; 30 of 200 gives 15.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onBatteryChanged|15"), lua());
    }

    @Test
    public void networkStateReachesLua() {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // -1 maps to no active network, which must report none. There is one message per state, in
        // the order wifi, mobile, none.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1}) {
            shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("onNetworkChanged|wifi", "onNetworkChanged|mobile", "onNetworkChanged|none"), lua());
    }

    @Test
    public void backKeyShowsExitDialogAndStayKeepsTheGame() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle());
        assertEquals("确认退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // The negative button carries the confirm-exit label, so the positive button is the one
        // that stays: the dialog closes and the activity does not finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing() || activity.isFinishing());
    }
}
