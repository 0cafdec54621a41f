/*
 * Reports role events by subType code. Code 3 (role created) and code 4 (level-up) go only to
 * JuHeSdk, code 5 (login) goes to both the game server and the SDK, and code 6 goes only to the
 * game server; any other code does nothing. Both paths read the current role and zone from the
 * UserInfos statics, so those must be filled in before report is called. reportLocal posts a JSON
 * body asynchronously and only logs failures.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sjjh.juhesdk.JuHeSdk;
import com.sjjh.utils.JuHeConstants;
import com.sjjh.utils.JuHeGameData;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportLogic {

    private static String TAG = "TAG_REPORTLOGIC";
    /**
     * The SDK data is built from UserInfos before the switch, with numbers turned into text
     * (mRoleLevel 12 becomes "12"); it uses mSeedId as role id and mZoneIndex as server id, while
     * reportLocal sends mSeedName and mZoneId.
     */
    public static void report(int subType) throws JSONException {
        JuHeGameData juHeGameData = new JuHeGameData();
        juHeGameData.setRoleCreateTime(UserInfos.mRoleCreateTime + "");
        juHeGameData.setRoleId(UserInfos.mSeedId);
        juHeGameData.setRoleLevel(UserInfos.mRoleLevel + "");
        juHeGameData.setRoleName(UserInfos.mRoleName);
        juHeGameData.setServerId(UserInfos.mZoneIndex);
        juHeGameData.setServerName(UserInfos.mZoneName);
        switch (subType){  //3创建角色 4升级
            case 3:
                JuHeSdk.getInstance().doJuHeSubmitGameData(juHeGameData, JuHeConstants.JUHE_DATA_CREATE_ROLE);
                break;
            case 4:
                JuHeSdk.getInstance().doJuHeSubmitGameData(juHeGameData, JuHeConstants.JUHE_DATA_ROLE_LEVELUP);
                break;
            case 5:
                // The local report is started before the SDK submit; the POST is asynchronous, so
                // neither call waits for the other.
                reportLocal(subType);
                JuHeSdk.getInstance().doJuHeSubmitGameData(juHeGameData, JuHeConstants.JUHE_DATA_ROLE_LOGIN);
                break;
            case 6:
                reportLocal(subType);
                break;
        }

    }

    /**
     * If mRoleName or mZoneName is still null, URLEncoder.encode throws a NullPointerException,
     * which is caught below, and the request is never sent; the other two caught exceptions
     * likewise print a stack trace and skip the request.
     */
    private static void reportLocal(int subType) {
        JSONObject reportP;
        String url = "https://api.center.example/Api.php/Api/notifyRolelog";
        try {
            reportP = new JSONObject();
            reportP.put("loginKey", UserInfos.mUniqueKey);
            reportP.put("token", UserInfos.mToken);
            reportP.put("subType", subType + "");
            reportP.put("roleId", UserInfos.mSeedName);
            // The one-argument encode uses the platform default charset and turns a space into
            // "+".
            reportP.put("roleName", URLEncoder.encode(UserInfos.mRoleName));
            reportP.put("roleLevel", UserInfos.mRoleLevel);
            reportP.put("zoneId", UserInfos.mZoneId);
            reportP.put("zoneName", URLEncoder.encode( UserInfos.mZoneName));
            reportP.put("ctime", UserInfos.mRoleCreateTime + "");
            reportP.put("utime", UserInfos.mRoleLvUpTime + "");
            // dist and sku carry the same fixed values that PlatformSDK sends to Lua as platformid
            // and sku.
            reportP.put("dist", "278");
            reportP.put("sku", "MYSC");
            reportP.put("vipLevel", UserInfos.mRoleVipLevel);
            reportP.put("fight", UserInfos.mFight);

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Content-Type", "application/json");
            // Building the StringEntity can throw UnsupportedEncodingException, which is caught
            // below; the response body is never read, and failures are only logged.
            client.post(AppActivity.instance, url, new StringEntity(reportP.toString()), "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                }


                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.e(TAG, "数据上报异常");
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                }
            });
        }catch (NullPointerException e){
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
