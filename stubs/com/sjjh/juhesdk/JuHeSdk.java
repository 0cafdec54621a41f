// Stand-in for the channel SDK (sign-in, billing and data reports are not rebuilt here):
// login answers the user -Djuhe.user (default 10001), payment answers unpaid, game data is logged.
package com.sjjh.juhesdk;

import android.app.Activity;
import android.util.Log;

import com.sjjh.callback.OnAppExitCallBack;
import com.sjjh.callback.OnInitCallBack;
import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.callback.OnLogoutCallBack;
import com.sjjh.callback.OnPayCallBack;
import com.sjjh.utils.JuHeGameData;
import com.sjjh.utils.JuHePayInfo;
import com.sjjh.utils.JuHeUserInfo;

import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

public class JuHeSdk {
    private static final String TAG = "JuHeSdk";
    private static JuHeSdk instance;
    private OnLoginCallBack loginCallBack;

    public static JuHeSdk getInstance() {
        if (instance == null) {
            instance = new JuHeSdk();
        }
        return instance;
    }

    public void doJuHeInit(Activity activity, OnInitCallBack callBack) {
        callBack.onInitSuccess(new JSONObject(Collections.singletonMap("package", activity.getPackageName())));
    }

    public void doJuHeSetNewPackageID(String packageId) {
        Log.d(TAG, "package id " + packageId);
    }

    public void doJuHeLogin(OnLoginCallBack callBack) {
        loginCallBack = callBack;
        String user = System.getProperty("juhe.user", "10001");
        if (user.isEmpty()) {
            callBack.onLoginFailed("-1", "no user", "");
        } else {
            callBack.onLoginSuccess(new JuHeUserInfo(user, UUID.randomUUID().toString()));
        }
    }

    public void doJuHeLogout(OnLogoutCallBack callBack) {
        if (loginCallBack != null) {
            loginCallBack.onLogoutSuccess("logout");
        }
        callBack.onLogoutSuccess("logout");
    }

    public void doJuHeAppExit(OnAppExitCallBack callBack) {
        callBack.GameExit();
    }

    public void doJuHeSubmitGameData(JuHeGameData gameData, int dataType) {
        Log.d(TAG, "submitGameData type=" + dataType + " " + gameData);
    }

    public void doJuHePay(Activity activity, JuHePayInfo payInfo, OnPayCallBack callBack) {
        Log.d(TAG, "pay " + payInfo);
        callBack.onPayFailed("-1", "unpaid", "");
    }
}
