/*
 * After the Activity's own handling, each lifecycle, input, result and state callback goes to
 * TaltanixSdkPlugin. onCreate first records the splash drawable in Core and then calls
 * initActivity. The back key is the one callback whose default behaviour is replaced rather than
 * extended.
 */
package com.ralneria.by001;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.taltanix.lib.Core;
import com.taltanix.lib.bean.StartPageConfig;
import com.taltanix.lib.plugin.TaltanixSdkPlugin;

/**
 * The game's activity: every callback goes on to the SDK.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is stored before initActivity, so the config is already in Core when the plugin is
        // set up for this activity. AppTest finds a view tagged SplashScreen right after setup.
        Core.getInstance().setStartPageConfig(new StartPageConfig(R.drawable.splash));
        TaltanixSdkPlugin.getInstance().initActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called here, so getIntent() keeps returning the launch intent; only the
        // plugin sees the new one.
        TaltanixSdkPlugin.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TaltanixSdkPlugin.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TaltanixSdkPlugin.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TaltanixSdkPlugin.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TaltanixSdkPlugin.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TaltanixSdkPlugin.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaltanixSdkPlugin.getInstance().onDestroy(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed. Returning true without calling super means the activity's default back
        // handling, which would finish it, never starts, and what happens instead is left to
        // onKeyBackDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TaltanixSdkPlugin.getInstance().onKeyBackDown(this);
            return true;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded without filtering, so every result, whatever its request code, reaches the
        // plugin.
        TaltanixSdkPlugin.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TaltanixSdkPlugin.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for changes the manifest lists in configChanges; for any other
        // change the activity is recreated and this forward does not run.
        TaltanixSdkPlugin.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TaltanixSdkPlugin.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Receives the Bundle that onSaveInstanceState filled, so anything the plugin put in
        // outState comes back here when the activity is recreated.
        super.onRestoreInstanceState(savedInstanceState);
        TaltanixSdkPlugin.getInstance().onRestoreInstanceState(this, savedInstanceState);
    }
}
