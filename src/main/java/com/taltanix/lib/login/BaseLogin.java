/*
 * Base of one login attempt. A subclass's login() sends a request and subscribes with
 * loginSubscriber(platform). Its success path goes through loginAccess, which records the token in
 * AccountManager and then tells the listener. Errors never touch AccountManager and reach only
 * loginFailed. The listener may be null, in which case a success is still recorded.
 */
package com.taltanix.lib.login;

import com.taltanix.lib.bean.LoginRes;
import com.taltanix.lib.manager.AccountManager;
import com.taltanix.lib.net.retrofit.subscriber.HttpResultSubscriber;

/**
 * One login attempt; a subclass asks the server and reports the account through loginAccess.
 */
public abstract class BaseLogin {
    /**
     * May be null; every use is guarded.
     */
    private LoginResultLisenter loginResultLisenter;

    public BaseLogin(LoginResultLisenter loginResultLisenter) {
        this.loginResultLisenter = loginResultLisenter;
    }

    public abstract void login();

    public abstract void loginCancel();

    protected void loginAccess(String requestToken, int type, String platform, int isFrozen, String userPhone) {
        // Recorded before the listener runs, so a listener that calls AccountManager.isLogin
        // already sees true. A null token leaves isLogin false.
        AccountManager.getInstance().setAccount(requestToken, platform);
        if (loginResultLisenter != null) {
            loginResultLisenter.loginSuccess(requestToken, type, platform, isFrozen, userPhone);
        }
    }

    /**
     * Passes the server's token, type, frozen flag and phone on, tagged with platform; with no
     * listener attached, a failed request is dropped without notice.
     */
    protected HttpResultSubscriber<LoginRes> loginSubscriber(final String platform) {
        return new HttpResultSubscriber<LoginRes>() {
            @Override
            public void onSuccess(LoginRes o) {
                loginAccess(o.getRequestToken(), o.getType(), platform, o.getIsFrozen(), o.getUserPhone());
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                if (loginResultLisenter != null) {
                    loginResultLisenter.loginFailed(e);
                }
            }
        };
    }
}
