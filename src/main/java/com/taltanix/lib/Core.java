/*
 * A process-wide singleton shared by the app and the SDK classes. RxUtils and OrderManager post
 * through its handler, so request results and order retries run on the main thread.
 */
package com.taltanix.lib;

import android.os.Handler;
import android.os.Looper;

import com.taltanix.lib.bean.StartPageConfig;

/**
 * Holds what the app sets up for the SDK, and the handler that runs work on the main thread.
 */
public class Core {
    /**
     * Bound to the main looper, so work posted from any thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until something calls setStartPageConfig.
     */
    private StartPageConfig startPageConfig;

    /**
     * The holder class defers creating Core until the first getInstance call; class initialisation
     * makes that happen once.
     */
    private static final class CoreHolder {
        private static final Core core = new Core();
    }

    public static Core getInstance() {
        return CoreHolder.core;
    }

    public Handler getHandler() {
        return handler;
    }

    public StartPageConfig getStartPageConfig() {
        return startPageConfig;
    }

    public void setStartPageConfig(StartPageConfig startPageConfig) {
        this.startPageConfig = startPageConfig;
    }
}
