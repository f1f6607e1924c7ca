/*
 * Immutable after construction; it holds only a drawable resource id, which MainActivity sets to
 * R.drawable.splash.
 */
package com.taltanix.lib.bean;

/**
 * The welcome page that covers the main activity while the game loads.
 */
public class StartPageConfig {
    private int startPageBgResId;

    public StartPageConfig(int startPageBgResId) {
        this.startPageBgResId = startPageBgResId;
    }

    public int getStartPageBgResId() {
        return startPageBgResId;
    }
}
