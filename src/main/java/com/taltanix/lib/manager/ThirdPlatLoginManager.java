/*
 * Starts logins against the game's server. visitorLogin builds a one-off BaseLogin, runs its
 * login() at once and keeps no reference to it, so the attempt cannot be cancelled afterwards; its
 * loginCancel is empty.
 */
package com.taltanix.lib.manager;

import com.taltanix.lib.constant.Constants;
import com.taltanix.lib.login.BaseLogin;
import com.taltanix.lib.login.LoginResultLisenter;
import com.taltanix.lib.net.JDDApiService;
import com.taltanix.lib.net.retrofit.RxUtils;
import com.taltanix.lib.net.retrofit.factory.ServiceFactory;

public class ThirdPlatLoginManager {

    private static final class ThirdPlatLoginManagerHolder {
        private static final ThirdPlatLoginManager instance = new ThirdPlatLoginManager();
    }

    public static ThirdPlatLoginManager getInstance() {
        return ThirdPlatLoginManagerHolder.instance;
    }

    /**
     * The server keeps one visitor account for this device's id.
     */
    public void visitorLogin(LoginResultLisenter loginResultLisenter) {
        new BaseLogin(loginResultLisenter) {
            @Override
            public void login() {
                JDDApiService jddApiService = ServiceFactory.getInstance().createService(JDDApiService.class, Constants.BASIC_UIC_URL);
                // DeviceInfoManager.init must have run first, or getInstance returns null here.
                // The id travels as the deviceId query parameter.
                jddApiService.visitorLogin(DeviceInfoManager.getInstance().getDeviceId())
                        .compose(RxUtils.defaultSchedulers())
                        .subscribe(loginSubscriber(AccountManager.PLATFORM_VISITOR));
            }

            @Override
            public void loginCancel() {
            }
        }.login();
    }
}
