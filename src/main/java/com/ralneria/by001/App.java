/*
 * Passes each Application callback to the TaltanixSdkPlugin singleton, always after the
 * framework's own handling in super. attachBaseContext runs before onCreate, so the plugin gets
 * the base context before initApplication.
 */
package com.ralneria.by001;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.taltanix.lib.plugin.TaltanixSdkPlugin;

public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Both this and base are passed. getBaseContext() returns base only after the super call
        // above has run.
        TaltanixSdkPlugin.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TaltanixSdkPlugin.getInstance().initApplication(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        TaltanixSdkPlugin.getInstance().onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        TaltanixSdkPlugin.getInstance().onTrimMemory(this, level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TaltanixSdkPlugin.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, never on a real device,
        // so cleanup cannot rely on this forward.
        super.onTerminate();
        TaltanixSdkPlugin.getInstance().onTerminate(this);
    }
}
