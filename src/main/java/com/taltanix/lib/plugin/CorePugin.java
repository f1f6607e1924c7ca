/*
 * Gives channel proxies a base class whose optional Proxy callbacks do nothing, so a subclass only
 * overrides the hooks its channel uses. The nine methods it leaves abstract (initApplication,
 * bindMainActivityLifeCircle, onNewIntent, login, autoLogin, logout, onActivityResult, pay and
 * onKeyBackDown) must still be written by every concrete subclass.
 */
package com.taltanix.lib.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.taltanix.lib.login.LoginResultLisenter;

public abstract class CorePugin implements Proxy{

     @Override
     public void onAgreePrivacy() {

     }

     @Override
     public void onConfigurationChanged(Activity activity, Configuration newConfig) {

     }

     @Override
     public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {

     }

     @Override
     public void onSaveInstanceState(Activity activity, Bundle outState) {

     }

     @Override
     public void attachBaseContext(Application application, Context base) {

     }

     @Override
     public void onLowMemory(Application application) {

     }

     @Override
     public void onTrimMemory(Application application, int level) {

     }

     @Override
     public void onAppConfigurationChanged(Application application, Configuration newConfig) {

     }

     @Override
     public void onTerminate(Application application) {

     }

     @Override
     public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

     }

     @Override
     public void enterSDKPage(int pageID) {

     }

     /**
      * The default never calls lisenter, so a caller waiting on a bind result gets no callback
      * unless a subclass overrides this.
      */
     @Override
     public void bindToThirdAccount(Activity activity, LoginResultLisenter lisenter) {

     }

     @Override
     public void reportUserInfo(String data) {

     }

     @Override
     public void onRegister(int code, Boolean isQuickLoginRegister) {

     }

    @Override
     public void onLoginSuccess(String loginTypeName) {

     }

     /**
      * The default ignores the order, and price arrives exactly as given, with no rounding or
      * conversion here.
      */
     @Override
     public void onOrderCreated(String orderId, String cpOrderId, float price) {

     }
}
