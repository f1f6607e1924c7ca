/*
 * A singleton created on first getInstance through a holder class. Its only method receives an
 * activity result and ignores it.
 */
package com.taltanix.lib.manager;

import android.content.Intent;

public class SelectPhotoManager {

    private static final class SelectPhotoManagerHolder {
        private static final SelectPhotoManager instance = new SelectPhotoManager();
    }

    public static SelectPhotoManager getInstance() {
        return SelectPhotoManagerHolder.instance;
    }

    /**
     * Nothing in this build starts the request whose result this takes, so none is pending.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
