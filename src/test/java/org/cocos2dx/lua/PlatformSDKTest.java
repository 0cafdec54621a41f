/*
 * Drives PlatformSDK through the JuHe stub: login as the user named in the juhe.user system
 * property, relogin, the onInit parameter string and payment. Each outcome is checked in the
 * messages Lua would get. After granting permissions the first Lua message is the login, which is
 * why several checks start at index 1.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.AppActivityTest.PERMISSIONS;
import static org.cocos2dx.lua.AppActivityTest.lua;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;

import com.sjjh.callback.OnPayCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.sjjh.utils.JuHePayInfo;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {

    private AppActivity activity;

    @Before
    public void setUp() {
        activity = AppActivityTest.start();
    }

    @After
    public void tearDown() {
        // Clears the property so that later tests log in the stub's default user.
        System.clearProperty("juhe.user");
    }

    private void grantPermissions(String user) {
        System.setProperty("juhe.user", user);
        shadowOf(activity).grantPermissions(PERMISSIONS);
        // This is called by hand, because granting in Robolectric does not trigger the callback.
        // AppActivity never reads the results array.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
    }

    @Test
    public void grantedPermissionsLogInTheChosenUser() {
        grantPermissions("alice");
        assertEquals(List.of("onLogin|alice|" + UserInfos.mToken + "|ch_alice"), lua());
        assertEquals("alice", UserInfos.mAccount);
    }

    @Test
    public void failedLoginReachesNoLua() {
        grantPermissions("");
        // An empty user makes the stub fail the login, and a failed login sends nothing to Lua.
        assertEquals(List.of(), lua());
    }

    @Test
    public void reloginEntersWaitingThenLogsInAgain() {
        grantPermissions("bob");
        PlatformSDK.reloginSDK(activity);
        // Relogin first tells Lua to enter waiting, then logs the same user in again with a new
        // token, which UserInfos now holds.
        assertEquals(List.of("onEnterWaiting|true", "onLogin|bob|" + UserInfos.mToken + "|ch_bob"), lua().subList(1, 3));
    }

    @Test
    public void platformParamsReachLua() {
        grantPermissions("alice");
        PlatformSDK.initPlatformParams(activity);
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        PlatformSDK.initPlatformParams(activity);
        // Field 6 of the first onInit message is copied from what Lua got rather than predicted.
        // The last field is 0 before the notch feature is set and 1 after.
        String params = String.join("|", "onInit|39JUHE|278|MYSC", Build.VERSION.RELEASE, Build.MANUFACTURER,
                lua().get(1).split("\\|")[6], Build.MODEL, "http://api.center.example/Api.php/Api|1.0|1|0|1|");
        assertEquals(List.of(params + "0", params + "1"), lua().subList(1, 3));
    }

    @Test
    public void platformParamsWithoutPermissionsRequestThem() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity without permissions gets a permission request, and Lua hears nothing.
        PlatformSDK.initPlatformParams(other);
        assertNotNull(shadowOf(other).getLastRequestedPermission());
        assertEquals(List.of(), lua());
    }

    @Test
    public void unpaidOrderReachesLuaAsFailure() {
        PlatformSDK.payForVcoin(activity, "60钻石", 6, 1, "10001", "diamond_60");
        String orderId = lua().get(0).split("\\|")[2];
        assertEquals("onPay|0|" + orderId + "|unpaid", lua().get(0));
        // The stub logs the pay info in setter order, so cpOrderId directly precedes productId.
        assertTrue(ShadowLog.getLogsForTag("JuHeSdk").get(0).msg.contains("cpOrderId=" + orderId + ", productId=diamond_60"));
    }

    @Test
    public void paidOrderReachesLuaAsSuccess() throws Exception {
        Field instance = JuHeSdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new JuHeSdk() {
            @Override
            public void doJuHePay(Activity activity, JuHePayInfo payInfo, OnPayCallBack callBack) {
                callBack.onPaySuccess("paid");
            }
        });
        try {
            PlatformSDK.payForVcoin(activity, "300钻石", 30, 2, "10001", "diamond_300");
            assertTrue(lua().get(0).matches("onPay\\|1\\|\\w{32}\\|diamond_300\\|30\\|2"));
        } finally {
            // Restores null so that getInstance builds a fresh stub for later tests.
            instance.set(null, null);
        }
    }
}
