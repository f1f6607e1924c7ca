/*
 * Serves as the host app's single entry point into the channel SDK layer. A lazily created
 * singleton picks one Proxy from the build flavor when it is constructed, then forwards
 * application and activity lifecycle events, login, payment, logout and reporting calls to it.
 * Nearly every method returns silently when no proxy was chosen, so any callback passed in is
 * never invoked in that case. A few steps run regardless of the proxy: device info setup and the
 * splash overlay in initActivity, and the manager result handling in onActivityResult. The splash
 * is a tagged ImageView added by showWelcomePage and removed by hideWelcomePage.
 */
package com.taltanix.lib.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taltanix.lib.BuildConfig;
import com.taltanix.lib.Core;
import com.taltanix.lib.bean.StartPageConfig;
import com.taltanix.lib.login.LoginResultLisenter;
import com.taltanix.lib.login.LoginVerifyPasswordListener;
import com.taltanix.lib.manager.DeviceInfoManager;
import com.taltanix.lib.manager.LoginManager;
import com.taltanix.lib.manager.SelectPhotoManager;
import com.taltanix.lib.manager.ShareManager;
import com.taltanix.lib.pay.PayResultListener;
import com.taltanix.lib.proxy.AliProxy;
import com.taltanix.lib.proxy.BaiduProxy;
import com.taltanix.lib.proxy.BaiduStreamProxy;
import com.taltanix.lib.proxy.BdProxy;
import com.taltanix.lib.proxy.DQDProxy;
import com.taltanix.lib.proxy.EggsProxy;
import com.taltanix.lib.proxy.HwProxy;
import com.taltanix.lib.proxy.IqiyiProxy;
import com.taltanix.lib.proxy.JinliProxy;
import com.taltanix.lib.proxy.KuaiShouProxy;
import com.taltanix.lib.proxy.LenovoProxy;
import com.taltanix.lib.proxy.MeizuProxy;
import com.taltanix.lib.proxy.NiGuangProxy;
import com.taltanix.lib.proxy.NormalProxy;
import com.taltanix.lib.proxy.OcpcProxy;
import com.taltanix.lib.proxy.OppoProxy;
import com.taltanix.lib.proxy.PPTVProxy;
import com.taltanix.lib.proxy.QiDianProxy;
import com.taltanix.lib.proxy.QiHooProxy;
import com.taltanix.lib.proxy.RenRenProxy;
import com.taltanix.lib.proxy.SamsungProxy;
import com.taltanix.lib.proxy.TianyuProxy;
import com.taltanix.lib.proxy.TouTiaoProxy;
import com.taltanix.lib.proxy.VivoProxy;
import com.taltanix.lib.proxy.XianWanProxy;
import com.taltanix.lib.proxy.YaoYiYaoProxy;
import com.taltanix.lib.proxy.YsdkFkbyProxy;
import com.taltanix.lib.proxy.YsdkProxy;
import com.taltanix.lib.proxy.ZhuaWanProxy;
import com.taltanix.lib.xiaomisdk.XiaoMiManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Implements PuginConstans just as Proxy does, so both share whatever that interface declares.
 */
public class TaltanixSdkPlugin implements PuginConstans{

    /**
     * Set by onVerifyPassword and read by startVerifyPassword; it is null until first set, and
     * each set replaces the previous listener.
     */
    private LoginVerifyPasswordListener loginVerifyPasswordListener;
    /**
     * Chosen once in the constructor and never reassigned, so a null here stays null for the whole
     * process and turns most methods into no-ops.
     */
    private Proxy proxy;

    /**
     * Holder idiom: the JVM initialises this nested class only on the first getInstance call,
     * which builds the plugin and picks the proxy. Class initialisation also makes that one-time
     * creation thread-safe.
     */
    private static final class TaltanixSdkPluginHolder{
        private static final TaltanixSdkPlugin sdkWrapper = new TaltanixSdkPlugin();
    }
    /**
     * Every caller gets the same instance, so the proxy and the verify-password listener are
     * shared process-wide.
     */
    public static TaltanixSdkPlugin getInstance(){
        return TaltanixSdkPluginHolder.sdkWrapper;
    }

    // Picks the channel proxy matching the build flavor; unknown flavors leave it null.
    private TaltanixSdkPlugin(){
        // FLAVOR is a build-time constant, so exactly one branch runs per build; with
        // "poxiao_xiaomi" this picks XiaoMiManager. A new flavor needs a case here, or the whole
        // plugin becomes inert for it.
        switch (BuildConfig.FLAVOR){
            // Fall-through groups map several flavors to one proxy, and matching is exact and
            // case-sensitive, as with any String switch.
            case "yingyongbao":
            case "yingyongbaozi":
            case "yingyongbaozi2":
            case "yingyongbaozi3":
                proxy = YsdkProxy.getInstance();
                break;
            case "fkbyj_yingyongbao":
                proxy = YsdkFkbyProxy.getInstance();
                break;
            case "baidu":
            case "baidudk":
            case "baidutb":
            case "baidu91":
                proxy = BdProxy.getInstance();
                break;
            case "baiduol":
                proxy = BaiduProxy.getInstance();
                break;
            case "baiduolstream":
                proxy = BaiduStreamProxy.getInstance();
                break;
            case "poxiao_xiaomi":
            case "fkbyj_xiaomi":
            case "xiaomi":
                proxy = XiaoMiManager.getInstance();
                break;
            case "poxiao_huawei":
            case "fkbyj_huawei":
            case "huawei":
                proxy = HwProxy.getInstance();
                break;
            case "qihoo":
                proxy = QiHooProxy.getInstance();
                break;
            case "fkbyj_oppo":
            case "oppo":
                proxy = OppoProxy.getInstance();
                break;
            case "poxiao_vivo":
            case "fkbyj_vivo":
            case "vivo":
                proxy = VivoProxy.getInstance();
                break;
            case "fkbyj_meizu":
            case "meizu":
                proxy = MeizuProxy.getInstance();
                break;
            case "aliuc":
            case "aliyouku":
            case "aliwdj":
                proxy = AliProxy.getInstance();
                break;
            case "lenovo":
                proxy = LenovoProxy.getInstance();
                break;
            case "pptv":
                proxy = PPTVProxy.getInstance();
                break;
            case "samsung":
                proxy = SamsungProxy.getInstance();
                break;
            case "jinli":
                proxy = JinliProxy.getInstance();
                break;
            case "tianyu":
                proxy = TianyuProxy.getInstance();
                break;
            case "qidian":
                proxy = QiDianProxy.getInstance();
                break;
            case "niguang":
                proxy = NiGuangProxy.getInstance();
                break;
            case "yaoyiyao":
                proxy = YaoYiYaoProxy.getInstance();
                break;
            case "dqd":
                proxy = DQDProxy.getInstance();
                break;
            case "toutiao":
                proxy = TouTiaoProxy.getInstance();
                break;
            case "renren":
                proxy = RenRenProxy.getInstance();
                break;

            case "poxiao_normal_houtuo":
            case "bhsh":
            case "fkbyj_normal":
            case "normal":
                proxy = NormalProxy.getInstance();
                break;
            case "poxiao_normal_eggs":
                proxy = EggsProxy.getInstance();
                break;
            case "poxiao_normal_xianwan":
                proxy = XianWanProxy.getInstance();
                break;
            case "poxiao_normal_iqiyi":
            case "poxiao_normal_iqiyi2":
                proxy = IqiyiProxy.getInstance();
                break;
            case "poxiao_normal_kuaishou":
                proxy = KuaiShouProxy.getInstance();
                break;
            case "poxiao_normal_zhuawan":
                proxy = ZhuaWanProxy.getInstance();
                break;
            case "ocpc":
                proxy = OcpcProxy.getInstance();
                break;
        }
    }

    public void initApplication(Application application){
        if (proxy == null)return;
        proxy.initApplication(application);
    }

    /**
     * DeviceInfoManager.init runs and the splash is shown even with no proxy; only the create
     * code, 1, depends on the proxy. init comes before showWelcomePage, whose delayed event goes
     * through DeviceInfoManager.getInstance().
     */
    public void initActivity(Activity activity){
        DeviceInfoManager.init(activity);
        showWelcomePage(activity);
        if (proxy == null)return;
        proxy.bindMainActivityLifeCircle(1,activity);
    }

    public void onNewIntent(Intent intent){
        if (proxy == null)return;
        proxy.onNewIntent(intent);
    }
    public void onStart(Activity activity){
        if (proxy == null)return;
        proxy.bindMainActivityLifeCircle(2,activity);
    }
    /**
     * The MobclickAgent resume and pause calls sit after the null check, so with no proxy they are
     * skipped too. Each is paired with its lifecycle code: 3 here and 4 in onPause.
     */
    public void onResume(Activity activity){
        if (proxy == null)return;
        MobclickAgent.onResume(activity);
        proxy.bindMainActivityLifeCircle(3,activity);
    }
    public void onPause(Activity activity){
        if (proxy == null)return;
        MobclickAgent.onPause(activity);
        proxy.bindMainActivityLifeCircle(4,activity);
    }
    public void onStop(Activity activity){
        if (proxy == null)return;
        proxy.bindMainActivityLifeCircle(5,activity);
    }
    /**
     * Codes follow the Proxy numbering, not call order: restart is 7, while destroy, which is
     * called later, is 6.
     */
    public void onRestart(Activity activity){
        if (proxy == null)return;
        proxy.bindMainActivityLifeCircle(7,activity);
    }
    public void onDestroy(Activity activity){
        if (proxy == null)return;
        proxy.bindMainActivityLifeCircle(6,activity);
    }
    /**
     * With no proxy, the back key finishes the activity and System.exit(0) ends the process. With
     * a proxy, nothing here finishes or exits; the proxy decides.
     */
    public void onKeyBackDown(Activity activity){
        if (proxy == null) {
            activity.finish();
            System.exit(0);
            return;
        }
        proxy.onKeyBackDown(activity);
    }

    /**
     * The three managers receive every result first, even when there is no proxy, so each one sees
     * request codes it did not start as well as its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        LoginManager.getInstance().qqLoginCallBack(requestCode,resultCode,data);
        ShareManager.getInstance().shareQQResult(requestCode,resultCode,data);
        SelectPhotoManager.getInstance().onActivityResult(requestCode,resultCode,data);
        if (proxy == null)return;
        proxy.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * With no proxy the listener is never called, so a caller waiting on payment gets no result at
     * all; the same holds for login and autoLogin.
     */
    public void pay(String payParams, PayResultListener listener){
        if (proxy == null)return;
        proxy.pay(payParams, listener);
    }

    public void login(Activity activity, int loginType, LoginResultLisenter lisenter){
        if (proxy == null)return;
        proxy.login(activity,loginType,lisenter);
    }

    public void autoLogin(Activity activity, LoginResultLisenter lisenter){
        if (proxy == null)return;
        proxy.autoLogin(activity,lisenter);
    }


    /**
     * Static, so it runs apart from the proxy. It does nothing when Core has no start page config
     * or its background resource id is 0. Otherwise it stretches the image over the whole content
     * frame, on top of the existing views, until hideWelcomePage removes it. Each call adds
     * another overlay.
     */
    public static void showWelcomePage(final Activity activity){

        StartPageConfig startPageConfig = Core.getInstance().getStartPageConfig();
        if (startPageConfig == null) return;
        if (startPageConfig.getStartPageBgResId() == 0) return;
        FrameLayout contentView = activity.findViewById(android.R.id.content);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(startPageConfig.getStartPageBgResId());
        // Must match the tag that hideWelcomePage searches for, or the overlay can never be
        // removed.
        imageView.setTag("SplashScreen");
        contentView.addView(imageView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Queues event 5 with no payload 100 ms later on Core's handler, and the runnable is not
        // cancelled if the overlay is hidden first.
        Core.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceInfoManager.getInstance().addHadoopEventToQueue(5, null);
            }
        }, 100);
    }

    /**
     * findViewWithTag returns only the first match, so after two showWelcomePage calls a single
     * hide call leaves one overlay in place. With none present it does nothing. The view is set to
     * GONE before it is removed from the content frame.
     */
    public static void hideWelcomePage(Activity activity){
        FrameLayout contentView = activity.findViewById(android.R.id.content);
        View view = contentView.findViewWithTag("SplashScreen");
        if (view != null) {
            view.setVisibility(View.GONE);
            contentView.removeView(view);
        }
    }


    public void logOut(){
        if (proxy == null)return;
        proxy.logout();
    }


    /**
     * Returns this so registration can be chained with other calls on the singleton, and passing
     * null clears the listener.
     */
    public TaltanixSdkPlugin onVerifyPassword(LoginVerifyPasswordListener loginVerifyPasswordListener){
        this.loginVerifyPasswordListener = loginVerifyPasswordListener;
        return this;
    }

    /**
     * Without a registered listener nothing runs, and the given listener is never called back.
     */
    public void startVerifyPassword(LoginVerifyPasswordListener.VerifyPasswordListener listener){
        if (loginVerifyPasswordListener != null) {
            loginVerifyPasswordListener.verifyPassword(listener);
        }
    }

    /**
     * This method and the forwarders after it pass their arguments through unchanged and do
     * nothing without a proxy; none adds handling of its own.
     */
    public void onAgreePrivacy(){
        if (proxy == null)return;
        proxy.onAgreePrivacy();
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig){
        if (proxy == null)return;
        proxy.onConfigurationChanged(activity,newConfig);
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState){
        if (proxy == null)return;
        proxy.onRestoreInstanceState(activity,savedInstanceState);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState){
        if (proxy == null)return;
        proxy.onSaveInstanceState(activity,outState);
    }

    public void attachBaseContext(Application application, Context base){
        if (proxy == null)return;
        proxy.attachBaseContext(application,base);
    }

    public void onLowMemory(Application application){
        if (proxy == null)return;
        proxy.onLowMemory(application);
    }

    /**
     * level is forwarded unchanged, with no filtering of trim levels here.
     */
    public void onTrimMemory(Application application, int level){
        if (proxy == null)return;
        proxy.onTrimMemory(application,level);
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig){
        if (proxy == null)return;
        proxy.onAppConfigurationChanged(application,newConfig);
    }

    public void onTerminate(Application application){
        if (proxy == null)return;
        proxy.onTerminate(application);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){
        if (proxy == null)return;
        proxy.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }


    /**
     * pageID is not checked here, so its meaning is left entirely to the proxy.
     */
    public void enterSDKPage(int pageID) {
        if (proxy == null)return;
        proxy.enterSDKPage(pageID);
    }

    /**
     * Both parameters are only handed on, and the listener is never invoked by the plugin itself.
     */
    public void bindToThirdAccount(final Activity activity, final LoginResultLisenter lisenter) {
        if (proxy == null)return;
        proxy.bindToThirdAccount(activity,lisenter);
    }

    public void reportUserInfo(String data) {
        if (proxy == null)return;
        proxy.reportUserInfo(data);
    }

    /**
     * The Boolean is passed on without unboxing, so the proxy may receive null.
     */
    public void onRegister(int code, Boolean isQuickLoginRegister) {
        if (proxy == null)return;
        proxy.onRegister(code,isQuickLoginRegister);
    }

    public void onLoginSuccess(String loginTypeName) {
        if (proxy == null)return;
        proxy.onLoginSuccess(loginTypeName);
    }

    /**
     * price stays a float all the way through, with no conversion before it reaches the proxy.
     */
    public void onOrderCreated(String orderId, String cpOrderId, float price) {
        if (proxy == null)return;
        proxy.onOrderCreated(orderId,cpOrderId,price);
    }
}
