/*
 * A holder-class singleton whose single callback takes an activity result and leaves it unhandled.
 */
package com.taltanix.lib.manager;

import android.content.Intent;

public class ShareManager {

    private static final class ShareManagerHolder {
        private static final ShareManager instance = new ShareManager();
    }

    public static ShareManager getInstance() {
        return ShareManagerHolder.instance;
    }

    /**
     * Nothing in this build starts the request whose result this takes, so none is pending.
     */
    public void shareQQResult(int requestCode, int resultCode, Intent data) {
    }
}
