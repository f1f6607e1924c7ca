/*
 * The hook and its callback type are nested, so code names the callback
 * LoginVerifyPasswordListener.VerifyPasswordListener.
 */
package com.taltanix.lib.login;

/**
 * Registered by the game; the SDK hands it a callback when a password has to be checked.
 */
public interface LoginVerifyPasswordListener {

    void verifyPassword(VerifyPasswordListener listener);

    /**
     * Declares no methods, so an implementation needs no body.
     */
    interface VerifyPasswordListener {
    }
}
