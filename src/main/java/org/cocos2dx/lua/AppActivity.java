/*
 * Hosts the game: onCreate stores the activity in a static field, starts the platform SDK and
 * checks permissions. Any permission answer, granted or not, then initialises the SDK. Its
 * receivers turn battery and network broadcasts into messages for Lua.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;

public class AppActivity extends Activity {

    /**
     * Most recently created activity; it is set in onCreate and never cleared here.
     */
    public static AppActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        PlatformSDK.init(this);
        PlatformSDK.checkPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PlatformSDK.initSdk(this);
    }

    @Override
    public void onBackPressed() {
        PlatformSDK.onBackPressed();
    }

    //监听电量变化，通知lua电量百分比
    public void monitorBatteryState() {
        // Battery changes are a sticky broadcast, so the current level also arrives just after
        // registering.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // The percentage uses integer maths: level 30 of scale 200 gives 3000 / 200 = 15.
                // Missing extras fall back to level 0 and scale 100.
                LuaJavaBridge.pushPlatformFunc("onBatteryChanged|" + level * 100 / scale);
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    //监听网络变化，通知lua网络状态：none、wifi、mobile
    public void monitorNetworkState() {
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // A connected wifi network gives wifi and any other connected type gives mobile.
                // No active network, or one that is not connected, gives none.
                String state = info == null || !info.isConnected() ? "none"
                        : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
                LuaJavaBridge.pushPlatformFunc("onNetworkChanged|" + state);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
