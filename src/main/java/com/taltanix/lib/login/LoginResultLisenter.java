/*
 * Result callbacks that BaseLogin calls once per attempt.
 */
package com.taltanix.lib.login;

public interface LoginResultLisenter {

    /**
     * The account the server answered with; platform names the login that made it.
     */
    void loginSuccess(String requestToken, int type, String platform, int isFrozen, String userPhone);

    /**
     * Gets the server's msg wrapped in a Throwable, or the call's own exception.
     */
    void loginFailed(Throwable e);
}
