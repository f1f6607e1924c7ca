/*
 * Shared Robolectric setup. Before each test it starts GameServer, gives the shadow settings an
 * ANDROID_ID, and builds MainActivity through create, start and resume with setup(). await lets
 * asynchronous work finish, because results come back through the paused main looper.
 */
package com.ralneria.by001;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.taltanix.lib.plugin.TaltanixSdkPlugin;
import com.taltanix.server.GameServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Each test starts the app as the phone would, with the server stand-in running; the phone has an
 * ANDROID_ID, as every real one does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final TaltanixSdkPlugin plugin = TaltanixSdkPlugin.getInstance();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        GameServer.start();
        // Set before the activity is built, so anything that reads ANDROID_ID during activity
        // setup gets this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Runs the main thread, its clock 100 ms a step, until done holds or 20 s have passed.
     */
    protected static void await(Callable<Boolean> done) throws Exception {
        // 1000 rounds of 20 ms real sleep bound the wait to about 20 s, while the looper clock can
        // move up to 100 s. The sleep gives io-thread requests time to finish, and idling delivers
        // their results and any delayed retries, such as OrderManager's 2000 ms waits.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked again, so a timeout fails the test instead of returning quietly.
        assertTrue(done.call());
    }
}
