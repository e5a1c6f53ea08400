// Stand-in for the Baidu game SDK, a sign-in and billing service (not rebuilt): it has no account
// and takes no payment. Login answers -20 (cancelled) and pay -31 (failed, unpaid), unless a
// test's own call set the answer for the next one.
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

public final class BDGameSDK {
    private static String loginUid;
    private static String loginAccessToken;
    private static int nextLoginResult = -20;
    private static int nextPayResult = -31;
    private static IResponse<Void> changeAccountListener;

    public static Activity floatViewActivity;
    public static PayOrderInfo lastOrder;
    public static String lastNotifyUrl;

    public static void setAccount(String uid, String accessToken) {
        loginUid = uid;
        loginAccessToken = accessToken;
        nextLoginResult = 0;
    }

    public static void setLoginResult(int resultCode) {
        nextLoginResult = resultCode;
    }

    public static void setPayResult(int resultCode) {
        nextPayResult = resultCode;
    }

    public static void tapChangeAccount() {
        if (floatViewActivity != null && changeAccountListener != null) {
            changeAccountListener.onResponse(0, "change account", null);
        }
    }

    public static void login(IResponse<Void> response) {
        int resultCode = nextLoginResult;
        nextLoginResult = -20;
        response.onResponse(resultCode, "", null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        lastOrder = order;
        lastNotifyUrl = notifyUrl;
        int resultCode = nextPayResult;
        nextPayResult = -31;
        response.onResponse(resultCode, "", order);
    }

    public static void showFloatView(Activity activity) {
        floatViewActivity = activity;
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }
}
