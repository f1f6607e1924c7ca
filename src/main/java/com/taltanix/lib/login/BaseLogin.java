package com.taltanix.lib.login;

import com.taltanix.lib.manager.AccountManager;

/**
 * One login attempt; a subclass asks the server and reports the account through loginAccess.
 */
public abstract class BaseLogin {
    private LoginResultLisenter loginResultLisenter;

    public BaseLogin(LoginResultLisenter loginResultLisenter) {
        this.loginResultLisenter = loginResultLisenter;
    }

    public abstract void login();

    public abstract void loginCancel();

    public LoginResultLisenter getLoginResultListener() {
        return loginResultLisenter;
    }

    protected void loginAccess(String requestToken, int type, String platform, int isFrozen, String userPhone) {
        AccountManager.getInstance().setAccount(requestToken, platform);
        if (loginResultLisenter != null) {
            loginResultLisenter.loginSuccess(requestToken, type, platform, isFrozen, userPhone);
        }
    }
}
