/*
 * Builds a JuHe pay order with a fresh order id, hands it to the SDK and reports the outcome to
 * Lua from the SDK's callback. Success sends the order id, product id, price and count; failure
 * sends only the order id and the error message.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.util.Log;

import com.sjjh.callback.OnPayCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.sjjh.utils.JuHePayInfo;

import java.util.UUID;

public class PayLogic {

    private static String TAG = "TAG_PAYLOGIC";

    //创建订单，调用聚合SDK支付，结果通知lua
    public static void createOrder(Activity sActivity, String name, final int price, final int number, String account, final String productid) {
        // A random UUID with its four hyphens removed leaves 32 hex characters. It is final so
        // both callbacks report the same id.
        final String orderId = UUID.randomUUID().toString().replace("-", "");
        JuHePayInfo payInfo = new JuHePayInfo();
        payInfo.setCpOrderId(orderId);
        payInfo.setProductId(productid);
        payInfo.setProductName(name);
        payInfo.setProductPrice(price);
        payInfo.setProductCount(number);
        payInfo.setUserId(account);
        JuHeSdk.getInstance().doJuHePay(sActivity, payInfo, new OnPayCallBack() {
            @Override
            public void onPaySuccess(String msg) {
                Log.d(TAG, "onPaySuccess, orderId = " + orderId + ", msg = " + msg);
                LuaJavaBridge.pushPlatformFunc("onPay|1|" + orderId + "|" + productid + "|" + price + "|" + number);
            }

            @Override
            public void onPayFailed(String errorCode, String errorMsg, String errorExt) {
                Log.d(TAG, "onPayFailed, orderId = " + orderId + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                // The error code and the extra text reach only the log, not Lua.
                LuaJavaBridge.pushPlatformFunc("onPay|0|" + orderId + "|" + errorMsg);
            }
        });
    }
}
