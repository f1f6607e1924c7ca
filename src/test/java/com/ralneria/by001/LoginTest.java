/*
 * Login tests against the running server. Each drives plugin.login or bindToThirdAccount with one
 * listener that records the token, the platform or the failure, then waits with await until one
 * arrives. Type 1 is expected to come back tagged visitor and type 4 tagged xiaomi, and
 * MiCommplatform's signed-in account decides the xiaomi outcome.
 */
package com.ralneria.by001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.taltanix.lib.login.LoginResultLisenter;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Test;

public class LoginTest extends AppTestBase {
    private String token;
    /**
     * Never cleared between attempts, so after a failure it may still hold the previous attempt's
     * platform.
     */
    private String platform;
    private Throwable failure;
    private final LoginResultLisenter listener = new LoginResultLisenter() {
        @Override
        public void loginSuccess(String requestToken, int type, String platform, int isFrozen, String userPhone) {
            token = requestToken;
            LoginTest.this.platform = platform;
        }

        @Override
        public void loginFailed(Throwable e) {
            failure = e;
        }
    };

    /**
     * token and failure are cleared first so await waits for this attempt's result, not one left
     * over from an earlier call.
     */
    private void loginAndWait(Runnable login) throws Exception {
        token = null;
        failure = null;
        login.run();
        await(() -> token != null || failure != null);
    }

    private void loginAndWait(int loginType) throws Exception {
        loginAndWait(() -> plugin.login(activity, loginType, listener));
    }

    @Test
    public void visitorLoginGivesThisDevicesServerAccount() throws Exception {
        loginAndWait(1);
        String first = token;
        assertNotNull(first);
        assertEquals("visitor", platform);
        // A second visitor login from the same ANDROID_ID must give the same token.
        loginAndWait(1);
        assertEquals(first, token);
    }

    @Test
    public void xiaomiLoginSucceedsForSignedInAccountAndFailsWithout() throws Exception {
        MiCommplatform.getInstance().setAccount(new MiAccountInfo("mi-login", "session"));
        loginAndWait(4);
        assertNotNull(token);
        assertEquals("xiaomi", platform);

        // With no signed-in account the attempt must fail, and token stays null from the reset.
        MiCommplatform.getInstance().setAccount(null);
        loginAndWait(4);
        assertNull(token);
        assertEquals("登录失败", failure.getMessage());
    }

    @Test
    public void bindSendsVisitorTokenSoLaterXiaomiLoginsGetIt() throws Exception {
        loginAndWait(1);
        String visitorToken = token;
        MiCommplatform.getInstance().setAccount(new MiAccountInfo("mi-bind", "session"));
        // The bind must answer with the visitor token from the first login. A later xiaomi login
        // with the same account must then keep getting that token.
        loginAndWait(() -> plugin.bindToThirdAccount(activity, listener));
        assertEquals(visitorToken, token);
        loginAndWait(4);
        assertEquals(visitorToken, token);
    }

    @Test
    public void serverRefusalReachesLoginFailed() throws Exception {
        // An empty session must end in loginFailed with the asserted message rather than in
        // success.
        MiCommplatform.getInstance().setAccount(new MiAccountInfo("mi-expired", ""));
        loginAndWait(4);
        assertEquals("小米登录已失效", failure.getMessage());
    }
}
