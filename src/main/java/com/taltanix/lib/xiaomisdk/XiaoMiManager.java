/*
 * Bridges the Xiaomi game SDK to the app's plugin interface for init, login, account binding,
 * payment and exit. Login and binding turn the SDK's uid and session into a backend account
 * through XiaoMiLogin. Payment creates a server order, pays it through the SDK, then settles the
 * outcome by querying the order. The singleton keeps shared state in fields: the activity set by
 * bindMainActivityLifeCircle, which binding, privacy consent and payment use, and the listeners
 * and pay JSON from the latest call, which asynchronous callbacks read later.
 */
package com.taltanix.lib.xiaomisdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taltanix.lib.bean.OrderInfo;
import com.taltanix.lib.bean.PayInfo;
import com.taltanix.lib.bean.SearchOrderResult;
import com.taltanix.lib.login.LoginResultLisenter;
import com.taltanix.lib.manager.OrderManager;
import com.taltanix.lib.manager.ThirdPlatLoginManager;
import com.taltanix.lib.pay.PayResultListener;
import com.taltanix.lib.plugin.CorePugin;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * 小米平台登陆支付管理
 */
public class XiaoMiManager extends CorePugin implements OnLoginProcessListener, OnPayProcessListener {
    /**
     * Set by login and bindToThirdAccount but read only by finishLoginProcess; each login call
     * replaces it, so only the latest caller hears the result.
     */
    private LoginResultLisenter loginResultLisenter;
    /**
     * Assigned only in bindMainActivityLifeCircle; until that runs it is null when binding,
     * consenting to privacy or paying.
     */
    private Activity activity;
    private PayResultListener payResultListener;
    /**
     * Raw JSON of the pending payment, parsed into PayInfo by goPay.
     */
    private String payJson;


    /**
     * Lazy holder idiom: the instance is created on first call, and class initialisation makes
     * that creation thread-safe.
     */
    public static XiaoMiManager getInstance() {
        return XiaoMiManagerHolder.xiaoMiManager;
    }

    private static final class XiaoMiManagerHolder {
        private static final XiaoMiManager xiaoMiManager = new XiaoMiManager();
    }

    @Override
    public void initApplication(Application application) {
        // If the package lookup throws, both ids keep these initial values and the SDK is still
        // initialised with them.
        String appKey = "";
        String appId = "";
        try {
            ApplicationInfo applicationInfo =
                    application.getPackageManager().getApplicationInfo(application.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Only the part after the first hyphen is kept, e.g. a meta-data value "ab-12345"
            // yields "12345", and "ab-12-3" yields "12".
            appKey = applicationInfo.metaData.getString("appKey").split("-")[1];
            appId = applicationInfo.metaData.getString("appId").split("-")[1];
        } catch (PackageManager.NameNotFoundException e) {

        }
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);
        //sdk初始化
        MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> loginMethod, int gameConfig) {
                Log.i("Demo", "Init success");
            }

            @Override
            public void onMiSplashEnd() {

            }
        });

        // String.valueOf turns a null registration id into the text "null" rather than throwing.
        Log.d("jpush_xiaomi", String.valueOf(MiPushClient.getRegId(application.getApplicationContext())));

    }


    @Override
    public void bindMainActivityLifeCircle(int type, Activity activity) {
        // Stored on every lifecycle event, so later SDK calls use the newest main activity.
        this.activity = activity;
        // Only type 6 is forwarded, telling the SDK that the main activity is being destroyed;
        // other types just update the stored activity.
        if (type == 6) {
            MiCommplatform.getInstance().onMainActivityDestory();
        }
    }

    @Override
    public void pay(String payJson, PayResultListener payResultListener) {
        // Both fields are written before goPay because the order and SDK callbacks run later and
        // read them; a second pay before the first finishes sends the first one's result to the
        // new listener.
        this.payResultListener = payResultListener;
        this.payJson = payJson;
        goPay();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void login(Activity activity, int loginType, LoginResultLisenter loginResultLisenter) {
        // Stored for finishLoginProcess, which the SDK calls back because this object is passed as
        // the listener in case 4.
        this.loginResultLisenter = loginResultLisenter;
        // Type 1 goes to visitor login and type 4 to the Xiaomi login screen; any other type,
        // including the 0 passed by autoLogin, starts nothing.
        switch (loginType) {
            case 1:
                //游客登陆
                ThirdPlatLoginManager.getInstance().visitorLogin(loginResultLisenter);

                break;
            case 4:
                MiCommplatform.getInstance().miLogin(activity, this);
                break;
        }
    }

    @Override
    public void onKeyBackDown(Activity activity) {
        // Only exit code 10001 ends the app by killing its own process; any other code returns
        // without action.
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }

        });
    }

    @Override
    public void autoLogin(Activity activity, LoginResultLisenter loginResultLisenter) {
        login(activity, 0, loginResultLisenter);
    }

    @Override
    public void logout() {

    }

    @Override
    public void bindToThirdAccount(Activity activity, LoginResultLisenter loginResultLisenter) {
        this.loginResultLisenter = loginResultLisenter;
        // Uses the stored activity rather than the parameter, and its own listener, so the result
        // goes to a binding XiaoMiLogin instead of finishLoginProcess.
        MiCommplatform.getInstance().miLogin(this.activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // Code 0 binds with the uid and session, and -18006 reports failure; any other
                // code produces no callback.
                if (code == 0) {
                    String uid = accountInfo.getUid();//用户uid
                    String session = accountInfo.getSessionId();//用户 session
                    XiaoMiLogin xiaoMiLogin = new XiaoMiLogin(true,
                            uid, session, loginResultLisenter);
                    xiaoMiLogin.login();
                } else if (-18006 == code) {
                    if (loginResultLisenter != null) {
                        loginResultLisenter.loginFailed(new Throwable("绑定失败"));
                    }
                }
            }
        });
    }

    @Override
    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
        if (code == 0) {
            String uid = accountInfo.getUid();//用户uid
            String session = accountInfo.getSessionId();//用户 session
            // Passing false for isBind keeps the visitor token out of the request.
            XiaoMiLogin xiaoMiLogin = new XiaoMiLogin(false, uid, session, loginResultLisenter);
            xiaoMiLogin.login();
        } else if (-18006 == code) {
            if (loginResultLisenter != null) {
                loginResultLisenter.loginFailed(new Throwable("登录失败"));
            }
        }
    }

    @Override
    public void onAgreePrivacy() {
        // Both calls use the stored activity, so bindMainActivityLifeCircle must have run first.
        MiCommplatform.getInstance().onUserAgreed(activity);
        MiCommplatform.getInstance().requestPermission(activity);
    }

    /**
     * 去小米支付
     */
    private void goPay() {
        // The order is created on the server first. Its attach field carries the JSON of the
        // MiBuyInfo the SDK pays with, and this object receives the SDK result in
        // finishPayProcess.
        PayInfo payInfo = JSON.parseObject(payJson, PayInfo.class);
        OrderManager.getInstance().createOrder(payInfo, new OrderManager.OrderResultListener() {
            @Override
            public void success(OrderInfo orderInfo) {
                if (orderInfo != null) {
                    MiBuyInfo miBuyInfo = JSON.parseObject(orderInfo.getAttach(), MiBuyInfo.class);
                    MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, XiaoMiManager.this);
                } else {
                    //创建订单失败
                    if (payResultListener != null) {
                        payResultListener.payFail("创建订单失败");
                    }
                }

            }

            @Override
            public void error(String message) {
                if (payResultListener != null) {
                    payResultListener.payFail(message);
                }
            }
        });
    }

    @Override
    public void finishPayProcess(int code) {
        // 支付结果以服务器订单查询为准
        if (code == 0) {
            // For code 0 the SDK result is not taken on its own; the order is polled with
            // searchOrderRepeated, and the query's success or error is what reaches the pay
            // listener.
            OrderManager.getInstance().searchOrderRepeated(new OrderManager.SearchOrderResultListener() {
                @Override
                public void success(String orderId) {
                    if (payResultListener != null) {
                        payResultListener.paySuccess(orderId);
                    }
                }

                @Override
                public void error(String message) {
                    if (payResultListener != null) {
                        payResultListener.payFail(message);
                    }
                }

                // complete is ignored here and in the other queries; only success and error reach
                // the pay listener.
                @Override
                public void complete(SearchOrderResult searchOrderResult) {

                }
            });

        } else if (code == -18004) {
            // Code -18004 fails at once with a cancel message and does not query the server.
            if (payResultListener != null) {
                payResultListener.payFail("支付取消");
            }

        } else if (code == -18006) {
            // Code -18006 is handled exactly like code 0, with the repeated query.
            OrderManager.getInstance().searchOrderRepeated(new OrderManager.SearchOrderResultListener() {
                @Override
                public void success(String orderId) {
                    if (payResultListener != null) {
                        payResultListener.paySuccess(orderId);
                    }
                }

                @Override
                public void error(String message) {
                    if (payResultListener != null) {
                        payResultListener.payFail(message);
                    }
                }

                @Override
                public void complete(SearchOrderResult searchOrderResult) {

                }
            });
        } else {
            // Any other code runs a single searchOrder instead of the repeated one, still letting
            // the server's answer decide success or failure.
            OrderManager.getInstance().searchOrder(new OrderManager.SearchOrderResultListener() {
                @Override
                public void success(String orderId) {
                    if (payResultListener != null) {
                        payResultListener.paySuccess(orderId);
                    }
                }

                @Override
                public void error(String message) {
                    if (payResultListener != null) {
                        payResultListener.payFail(message);
                    }
                }

                @Override
                public void complete(SearchOrderResult searchOrderResult) {

                }
            });
        }

    }
}
