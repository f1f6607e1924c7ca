/*
 * Launches MainActivity and prints what it set up: the SDK's app id and key, the push id, whether
 * the splash view is shown, and the queued events. It then runs a visitor login, waits for either
 * callback to fill result, and hides the splash again.
 */
package com.ralneria.by001;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.taltanix.lib.login.LoginResultLisenter;
import com.taltanix.lib.manager.DeviceInfoManager;
import com.taltanix.lib.plugin.TaltanixSdkPlugin;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;

import java.time.Duration;

/**
 * The app's start: MainActivity launched on Robolectric, the phone's stand-in, with the server
 * stand-in running; it prints what the app did. Run it with: mvn -q test -Dtest=Start
 */
public class Start extends AppTestBase {
    private String result;

    @Test
    public void start() throws Exception {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // getAppInfo holds only what Init was given, so these values show what the app passed at
        // launch.
        System.out.println("App: Xiaomi SDK initialised with appId " + MiCommplatform.getInstance().getAppInfo().getAppId()
                + ", appKey " + MiCommplatform.getInstance().getAppInfo().getAppKey()
                + "; push registration id " + MiPushClient.getRegId(activity));
        System.out.println("MainActivity: resumed, splash shown: " + (content.findViewWithTag("SplashScreen") != null));
        // Runs the main-looper work that falls due in the next 100 ms, so tasks posted at launch
        // have run before the queue is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("Events queued: " + DeviceInfoManager.getInstance().getHadoopEventQueue());
        plugin.login(activity, 1, new LoginResultLisenter() {
            @Override
            public void loginSuccess(String requestToken, int type, String platform, int isFrozen, String userPhone) {
                result = "Visitor login: token " + requestToken + ", type " + type + ", platform " + platform;
            }

            @Override
            public void loginFailed(Throwable e) {
                result = "Visitor login failed: " + e.getMessage();
            }
        });
        await(() -> result != null);
        System.out.println(result);
        // The splash view is found by its tag, so once it is hidden the lookup should give null.
        TaltanixSdkPlugin.hideWelcomePage(activity);
        System.out.println("Splash hidden: " + (content.findViewWithTag("SplashScreen") == null));
    }
}
