/*
 * Robolectric tests that start the app through AppTestBase. They check, through MiCommplatform's
 * recorded state and the activity's views, what happens on start, across the lifecycle, on the
 * back key, on privacy consent and on password checks. The last test only calls pass-through
 * methods and passes if none of them throws.
 */
package com.ralneria.by001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.taltanix.lib.login.LoginVerifyPasswordListener;
import com.taltanix.lib.manager.DeviceInfoManager;
import com.taltanix.lib.plugin.TaltanixSdkPlugin;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppTest extends AppTestBase {

    /**
     * Only AppTestBase's setup has run, so both values must have reached MiCommplatform during app
     * or activity start. They are compared as exact strings.
     */
    @Test
    public void appStartInitsXiaomiSdkWithManifestDigits() {
        assertEquals("2882303761517000000", MiCommplatform.getInstance().getAppInfo().getAppId());
        assertEquals("5711700000000", MiCommplatform.getInstance().getAppInfo().getAppKey());
    }

    @Test
    public void mainScreenShowsSplashQueuesEventAndForwardsLifecycle() {
        // android.R.id.content is the frame holding the activity's views, and the splash view is
        // looked up in it by tag.
        FrameLayout content = activity.findViewById(android.R.id.content);
        assertNotNull(content.findViewWithTag("SplashScreen"));
        // Empty straight after setup, so the event is not queued during setup itself.
        assertTrue(DeviceInfoManager.getInstance().getHadoopEventQueue().isEmpty());
        // Advances the main looper by 100 ms, running posted and delayed work due in that window.
        // peek then reads the first event queued, which must have eventType 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        JSONObject event = DeviceInfoManager.getInstance().getHadoopEventQueue().peek();
        assertEquals(5, event.getIntValue("eventType"));

        // A full pause-to-resume cycle must not count as destruction; only destroy sets
        // isMainActivityDestroyed.
        controller.pause().stop().restart().start().resume();
        assertFalse(MiCommplatform.getInstance().isMainActivityDestroyed());
        controller.pause().stop().destroy();
        assertTrue(MiCommplatform.getInstance().isMainActivityDestroyed());

        // After the welcome page is hidden, the same tag lookup must return null.
        TaltanixSdkPlugin.hideWelcomePage(activity);
        assertNull(content.findViewWithTag("SplashScreen"));
    }

    @Test
    public void backKeyExitCodeEndsProcess() {
        // A direct call, not a dispatched key event. ShadowProcess records the kill instead of
        // ending the test JVM.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void privacyConsentAndPermissionsReachXiaomiSdkWithMainActivity() {
        // Both the agreement and the permission request must be given this activity, the one
        // AppTestBase's setup created.
        plugin.onAgreePrivacy();
        assertSame(activity, MiCommplatform.getInstance().getUserAgreedActivity());
        assertSame(activity, MiCommplatform.getInstance().getPermissionActivity());
    }

    @Test
    public void verifyPasswordHandsCallbackToRegisteredListenerOnly() {
        List<LoginVerifyPasswordListener.VerifyPasswordListener> handed = new ArrayList<>();
        LoginVerifyPasswordListener.VerifyPasswordListener callback = new LoginVerifyPasswordListener.VerifyPasswordListener() {
        };
        // With a null listener the call must not throw, and the callback is handed nowhere.
        plugin.onVerifyPassword(null).startVerifyPassword(callback);
        plugin.onVerifyPassword(handed::add).startVerifyPassword(callback);
        // Exactly one entry: the callback handed to the registered listener, once.
        assertEquals(Collections.singletonList(callback), handed);
    }

    /**
     * No assertions: each forwarded callback and plugin call passes if it throws nothing.
     */
    @Test
    public void activityResultsAndPassThroughsRunWithoutError() {
        activity.onActivityResult(1, 0, new Intent());
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.newIntent(new Intent()).configurationChange(new Configuration());
        activity.getApplication().onLowMemory();
        activity.getApplication().onTrimMemory(20);
        plugin.logOut();
        plugin.enterSDKPage(1);
        plugin.reportUserInfo("{}");
        plugin.onRegister(0, null);
        plugin.onLoginSuccess("xiaomi");
        plugin.onOrderCreated("1", "1", 6f);
    }
}
