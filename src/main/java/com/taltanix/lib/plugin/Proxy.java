/*
 * Declares every call TaltanixSdkPlugin forwards to a channel: application and main-activity
 * lifecycle, activity results and permissions, login, pay, logout, the back key and several
 * reporting hooks. The plugin skips all of them when it holds no proxy, so an implementation only
 * sees calls after it has been selected.
 */
package com.taltanix.lib.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.taltanix.lib.login.LoginResultLisenter;
import com.taltanix.lib.pay.PayResultListener;

/**
 * Contract for a channel proxy. TaltanixSdkPlugin holds one, chosen by build flavor, and only calls
 * it when it is non-null.
 */
public interface Proxy extends PuginConstans{

    void initApplication(Application application);

    /**
     * circle is 1 create, 2 start, 3 resume, 4 pause, 5 stop, 6 destroy, 7 restart, as sent by
     * TaltanixSdkPlugin.
     */
    void bindMainActivityLifeCircle(int circle, Activity activity);

    void onNewIntent(Intent intent);

    /**
     * loginType comes from TaltanixSdkPlugin.login unchanged, and the result goes only to
     * lisenter, which the plugin never calls itself.
     */
    void login(Activity activity, int loginType, LoginResultLisenter lisenter);

    void autoLogin(Activity activity, LoginResultLisenter lisenter);

    void logout();

    void onAgreePrivacy();

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void attachBaseContext(Application application, Context base);

    void onLowMemory(Application application);

    void onTrimMemory(Application application, int level);

    void onAppConfigurationChanged(Application application, Configuration newConfig);

    void onTerminate(Application application);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * The result arrives only after the plugin's login, share and photo managers have seen it, and
     * every request code is delivered, not just the proxy's own.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void pay(String orderInfo, PayResultListener payResultListener);

    void enterSDKPage(int pageID);

    void bindToThirdAccount(Activity activity,LoginResultLisenter lisenter);

    /**
     * Implementations own the back key completely, because the plugin neither finishes the
     * activity nor exits when a proxy exists.
     */
    void onKeyBackDown(Activity activity);

    void reportUserInfo(String data);

    void onRegister(int code, Boolean isQuickLoginRegister);

    void onLoginSuccess(String loginTypeName);

    void onOrderCreated(String orderId, String cpOrderId, float price);
}
