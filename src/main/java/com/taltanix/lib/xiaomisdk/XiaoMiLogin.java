/*
 * Exchanges a Xiaomi uid and session for a backend account. login builds a XiaoMiParams request,
 * posts it through JDDApiService to the basic UIC URL, and hands the response to the BaseLogin
 * subscriber, which reports to the listener. An instance built for binding also sends the current
 * visitor token.
 */
package com.taltanix.lib.xiaomisdk;

import com.taltanix.lib.bean.XiaoMiParams;
import com.taltanix.lib.constant.Constants;
import com.taltanix.lib.login.BaseLogin;
import com.taltanix.lib.login.LoginResultLisenter;
import com.taltanix.lib.manager.AccountManager;
import com.taltanix.lib.net.JDDApiService;
import com.taltanix.lib.net.retrofit.RxUtils;
import com.taltanix.lib.net.retrofit.factory.ServiceFactory;

/**
 * 小米登录
 */
public class XiaoMiLogin extends BaseLogin {
    private String uid;
    private String session;
    private boolean isBind;

    public XiaoMiLogin(boolean isBind, String uid, String session, LoginResultLisenter loginResultLisenter) {
        super(loginResultLisenter);
        this.uid = uid;
        this.session = session;
        this.isBind = isBind;
    }

    @Override
    public void login() {
        XiaoMiParams params = new XiaoMiParams();
        params.setuId(uid);
        params.setSession(session);

        // The visitor token is added only when binding and a user is already logged in, so a plain
        // Xiaomi login never carries it.
        if (isBind) {
            if (AccountManager.isLogin()) {
                params.setVisitorToken(AccountManager.getInstance().getVisitorRequestToken());
            }
        }

        JDDApiService jddApiService = ServiceFactory.getInstance().createService(JDDApiService.class, Constants.BASIC_UIC_URL);
        jddApiService.xiaoMiLogin(params)
                .compose(RxUtils.defaultSchedulers())
                // The account is passed on tagged with the "xiaomi" platform name.
                .subscribe(loginSubscriber("xiaomi"));
    }

    @Override
    public void loginCancel() {

    }
}
