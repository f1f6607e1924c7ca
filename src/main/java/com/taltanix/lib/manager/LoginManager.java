/*
 * A singleton created on first getInstance through its holder class. Its one activity-result hook
 * takes the result and does nothing with it.
 */
package com.taltanix.lib.manager;

import android.content.Intent;

public class LoginManager {

    private static final class LoginManagerHolder {
        private static final LoginManager instance = new LoginManager();
    }

    public static LoginManager getInstance() {
        return LoginManagerHolder.instance;
    }

    /**
     * Nothing in this build starts the request whose result this takes, so none is pending.
     */
    public void qqLoginCallBack(int requestCode, int resultCode, Intent data) {
    }
}
