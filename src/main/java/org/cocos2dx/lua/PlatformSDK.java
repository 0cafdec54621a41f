/*
 * Connects the Lua game layer to JuHeSdk on Android. Both required permissions must be granted
 * before SDK init runs, a successful init starts login at once, and a successful login passes the
 * JuHe user id, token and channel user id to LoginLogic. initPlatformParams collects device,
 * version and screen details and sends them to Lua as one pipe-separated onInit message through
 * LuaJavaBridge. Logout, relogin and exit are handled through SDK callbacks. Everything is static
 * and shared, chiefly _sdkInited, and several methods use AppActivity.instance instead of the
 * Activity they receive, so that field must be set before any of them runs.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.sjjh.callback.OnAppExitCallBack;
import com.sjjh.callback.OnInitCallBack;
import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.callback.OnLogoutCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.sjjh.utils.JuHeUserInfo;

import org.json.JSONObject;

import java.io.File;

public class PlatformSDK {

    //log输出TAG
    private static String TAG = "TAG_PLATFORMSDK";

    //游戏的appID和appKey
    public static int APPID = 0;
    public static String APPKEY = "";

    //是否已经初始化SDK
    public static boolean _sdkInited = false;
    public static PlatformSDK _instance = null;
    public static String _extraParam = "";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PlatformSDK getInstance(){
        if (_instance == null){
            _instance = new PlatformSDK();
        }

        return _instance;
    }

    /**
     * Makes no SDK call and ignores its argument; it only starts battery and network monitoring on
     * AppActivity.instance, which must already be set or the first monitor call throws a
     * NullPointerException.
     */
    public static void init(Activity sActivity){
        Log.d(TAG, "初始化成功");
        AppActivity app = AppActivity.instance;
        app.monitorBatteryState();
        app.monitorNetworkState();
        Log.d(TAG, "设置电池、网络状态成功");
    }



    //初始化SDK
    public static void initSdk(final Activity sActivity){
        Log.d(TAG, "——————intSdk——————");
        // The flag is set before the asynchronous init call, so a second call made while init is
        // pending does nothing; only onInitFailed clears it, which lets a later call retry.
        if (!_sdkInited){
            _sdkInited = true;
            // The result arrives in the callback, and success goes straight to loginSDK, so one
            // initSdk call drives both init and login.
            JuHeSdk.getInstance().doJuHeInit(AppActivity.instance, new OnInitCallBack() {

                @Override
                public void onInitSuccess(JSONObject info) {
                    Log.d("kxd", "Demo init result = " + info.toString());
                    //在这里进行登录
                    loginSDK(AppActivity.instance);
                }

                @Override
                public void onInitFailed(String errorCode, String errorMsg, String errorExt) {
                    Log.d("kxd", "Demo init failed, errorCode= " + errorCode + ", errorMsg = " + errorMsg + ", errorExt = " + errorExt);
                    // Clearing the flag is the only way initSdk can run the SDK init again.
                    _sdkInited = false;
                }
            });
        }
    }


    //权限申请
    public static void checkPermissions(Activity sActivity){
        Log.d(TAG, "——————checkPermissions——————");
        try {
            //检测是否有读取设备信息的权限
            int permission = ContextCompat.checkSelfPermission(sActivity,
                    Manifest.permission.READ_PHONE_STATE);
            int permission1 = ContextCompat.checkSelfPermission(sActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Both permissions must be granted; if either is missing, both are requested with
            // request code 1 and this call returns without initialising, and nothing in this class
            // retries after the user answers.
            if(permission != PackageManager.PERMISSION_GRANTED||permission1 != PackageManager.PERMISSION_GRANTED){
                // We don't have permission so prompt the user
                //若没有权限，则申请权限
                ActivityCompat.requestPermissions(
                        sActivity,
                        new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        1
                );
            }else{
                initSdk(AppActivity.instance);
            }
        }catch (Exception e) {


        }
    }


    //开始登录
    public static void loginSDK(final Activity sActivity){
        Log.d(TAG, "——————loginSDK——————");
        // A null activity makes the whole call do nothing; the activity is only null-checked and
        // never passed to the SDK.
        if (sActivity != null){

            // The package ID is set again before every login attempt, including the ones started
            // from reloginSDK.
            JuHeSdk.getInstance().doJuHeSetNewPackageID("5286");
            //在此处进行登录
            JuHeSdk.getInstance().doJuHeLogin(new OnLoginCallBack() {

                @Override
                public void onLoginSuccess(JuHeUserInfo userInfo) {

                    Log.d("kxd", "Demo login result , getChannel_id = " + userInfo.getChannel_id());
                    Log.d("kxd", "Demo login result , getChannel_name = " + userInfo.getChannel_name());
                    Log.d("kxd", "Demo login result , getChannel_userid = " + userInfo.getChannel_userid());
                    Log.d("kxd", "Demo login result , getCode = " + userInfo.getCode());
                    Log.d("kxd", "Demo login result , getMsg = " + userInfo.getMsg());
                    Log.d("kxd", "Demo login result , getJuhe_nickname = " + userInfo.getJuhe_nickname());
                    Log.d("kxd", "Demo login result , getJuhe_token received");
                    Log.d("kxd", "Demo login result , getJuhe_userid = " + userInfo.getJuhe_userid());
                    Log.d("kxd", "Demo login result , getJuhe_username = " + userInfo.getJuhe_username());

                    // This is the only path from an SDK login into game login; the arguments go in
                    // the order JuHe user id, token, channel user id.
                    LoginLogic.doLogin(userInfo.getJuhe_userid(), userInfo.getJuhe_token(), userInfo.getChannel_userid());
                }

                @Override
                public void onLoginFailed(String errorCode, String errorMsg, String errorExt) {
                    // Failure is only logged: no retry is scheduled and _sdkInited stays true, so
                    // a later initSdk call will not start login again.
                    Log.d("kxd", "onLoginFailed, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                }

                @Override
                public void onLogoutSuccess(String msg) {
                    Log.d("kxd", "onLogoutSuccess, msg = " + msg);
                    // A logout reported by the SDK sends Lua back to the waiting scene.
                    enterWaitingScene();

                }
            });
        }

    }

    /**
     * Checks the same two permissions as checkPermissions; with both granted it builds and sends
     * the onInit message, otherwise it requests them with the same request code 1 and sends
     * nothing to Lua.
     */
    public static void  initPlatformParams(Activity sActivity){
        Log.d(TAG, "——————initPlatformParams——————");
        //检验平台参数(包含是否分包等信息)
        int permission = ContextCompat.checkSelfPermission(sActivity,
                Manifest.permission.READ_PHONE_STATE);
        int permission1 = ContextCompat.checkSelfPermission(sActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_GRANTED&&permission1 == PackageManager.PERMISSION_GRANTED) {

            //外部存储目录
            String deviceDir = "";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                File file = Environment.getExternalStorageDirectory();
                deviceDir = file.getPath();

            }


            String versionName = "";
            String versionCode = "";
            // If the package lookup fails, versionName and versionCode stay empty strings, so Lua
            // still gets every field, two of them empty.
            try{
                PackageInfo pi = sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(),0);
                versionName = pi.versionName;
                // versionCode is an int turned into text by concatenation, so 12 becomes "12".
                versionCode = pi.versionCode + "";
            }catch(Exception e){

            }



            //初始化信息
            String sku = "MYSC";
            String platform = "39JUHE";
            String platformid = "278";

            String deviceOs = Build.VERSION.RELEASE;
            String deviceVender = Build.MANUFACTURER;
            //手机设备ID
            String deviceId = YileUtil.getUUID(AppActivity.instance);
            String deviceType = Build.MODEL;
            String centerUrl="http://api.center.example/Api.php/Api";
            // After the leading onInit tag the message carries thirteen fields in this fixed
            // order: platform, platformid, sku, deviceOs, deviceVender, deviceId, deviceType,
            // centerUrl, versionName, versionCode, isDebug, isFenBao, notch (either "1" or "0"),
            // so adding a field or changing the order moves every field after it.
            String isDebug = "0";
            //android这边默认返回1
            String isFenBao = "1";
            //告诉lua是否有刘海
            String notch = APNUtil.hasNotchScreen(sActivity.getApplicationContext())?"1":"0";

            //通知lua平台初始化成功
            LuaJavaBridge.pushPlatformFunc("onInit" + "|" + platform + "|" + platformid + "|" + sku + "|" + deviceOs  + "|" + deviceVender + "|" + deviceId + "|"
                    + deviceType + "|" + centerUrl + "|" + versionName + "|" + versionCode + "|" + isDebug + "|" + isFenBao + "|" + notch
            );
        }else{
            // No message goes to Lua on this branch, so onInit is only sent when
            // initPlatformParams is called again after both permissions are granted.
            ActivityCompat.requestPermissions(
                    sActivity,
                    new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    1
            );

        }

    }


    //调用渠道充钻接口
    public static void payForVcoin(Activity sActivity,String name,int price,int number,String account,String productid){
        // Every argument is passed unchanged to PayLogic.createOrder; price and number are not
        // checked here.
        PayLogic.createOrder(sActivity, name, price, number, account, productid);

    }

    //显示工具条
    public static void  switchToolBar(Activity sActivity,boolean isShow){

    }
    public static void logoutSDK(Activity sActivity){

    }
    //触发游戏进入等待大厅

    public static void enterWaitingScene(){
        // Sends the single message onEnterWaiting|true; it is also sent when the SDK reports a
        // logout during a login session.
        LuaJavaBridge.pushPlatformFunc("onEnterWaiting|true");
    }
    public static void reloginSDK(final Activity sActivity){
        // Login restarts only from the logout success callback, so it begins after the SDK
        // confirms logout; if logout fails, the process exits.
        JuHeSdk.getInstance().doJuHeLogout(new OnLogoutCallBack() {
            @Override
            public void onLogoutSuccess(String msg) {
                PlatformSDK.loginSDK(AppActivity.instance);
            }

            @Override
            public void onLogoutFailed(String msg) {
                System.exit(0);
            }
        });
    }
    public static void showExit(Activity sActivity,boolean isingame){
        // Both arguments are ignored; this behaves exactly like a back press.
        onBackPressed();
    }


    //按返回键触发，退出游戏
    public static void onBackPressed(){
        Log.d(TAG, "————onBackPressed，退出游戏————");

        //调用聚合SDK的退出接口
        JuHeSdk.getInstance().doJuHeAppExit(new OnAppExitCallBack() {

            @Override
            public void GameExit() {
                Log.d("kxd", "GameExit");
                AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.instance);
                builder.setTitle("退出游戏");
                builder.setMessage("确认现在退出游戏吗？");
                // The positive button reads "play a bit longer" and its empty listener only
                // dismisses the dialog, so the game keeps running.
                builder.setPositiveButton("再玩一会", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.setNegativeButton("确认退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is finished first, then the process is killed; killing the
                        // app's own pid normally ends it at once, so System.exit only runs if
                        // killProcess returns.
                        AppActivity.instance.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                });
                // A cancelable dialog can also be dismissed with back or an outside tap, which has
                // the same effect as "play a bit longer".
                builder.setCancelable(true);
                builder.show();
            }

            @Override
            public void ChannelSDKExit() {
                Log.d("kxd", "ChannelSDKExit");

            }
        });
    }

}
