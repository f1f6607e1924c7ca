package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Collections;

/**
 * Stand-in for the Xiaomi game SDK (not served by any registry): sign-in answers the account that
 * a caller set, else -18006 (nobody signed in); billing answers -18003 (not paid) unless a test's
 * own call sets the code; the exit dialog answers 10001 (the player leaves). It keeps what it was
 * given, so that the app's calls can be seen; Init starts it afresh, as a new process would.
 */
public class MiCommplatform {
    private static MiCommplatform instance = new MiCommplatform();
    private MiAppInfo appInfo;
    private MiAccountInfo account;
    private int payCode = -18003;
    private MiBuyInfo buyInfo;
    private Activity userAgreedActivity;
    private Activity permissionActivity;
    private boolean mainActivityDestroyed;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform();
        instance.appInfo = appInfo;
        listener.finishInitProcess(Collections.<String>emptyList(), 0);
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        // Answers at once on the caller's thread, whereas the Xiaomi SDK shows its own sign-in
        // page and answers later.
        listener.finishLoginProcess(account != null ? 0 : -18006, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        this.buyInfo = buyInfo;
        // Answers at once with the set code and no payment screen, unlike the Xiaomi SDK, which
        // shows its checkout first.
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }

    public void onMainActivityDestory() {
        mainActivityDestroyed = true;
    }

    public void onUserAgreed(Activity activity) {
        userAgreedActivity = activity;
    }

    public void requestPermission(Activity activity) {
        permissionActivity = activity;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public MiBuyInfo getBuyInfo() {
        return buyInfo;
    }

    public Activity getUserAgreedActivity() {
        return userAgreedActivity;
    }

    public Activity getPermissionActivity() {
        return permissionActivity;
    }

    public boolean isMainActivityDestroyed() {
        return mainActivityDestroyed;
    }
}
