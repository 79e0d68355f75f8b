/*
 * Runs a one-tap phone-number login through whichever mobile carrier SDK (CMCC, CUCC or CTCC)
 * matches the device, then turns the result into an app session. initialize stores the context and
 * sends a signed loginFirstStep request. The reply supplies the carrier credentials and the
 * routing fields thirdCode, messageKey, processId, subAccId and secretKey. register then sets up
 * the carrier SDK and starts login, which gets a carrier token and posts it to loginSecondStep for
 * a messageToken. loginWithCarrier exchanges that token through the app's own API for an access
 * token, and a chain of Rx calls (shop list, confirm login, account) stores session data in
 * PreferenceStore and routes with ARouter.
 */
package com.sytarex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.util.CommonUtils;
import app.util.PreferenceStore;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.ResultListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.BackPressedListener;
import com.cmic.sso.sdk.auth.LoginClickListener;
import com.cmic.sso.sdk.auth.LoginPageInListener;
import com.cmic.sso.sdk.auth.TokenListener;
import com.pelvatix.base.data.api.BaseApi;
import com.pelvatix.base.data.net.RetrofitFactory;
import com.pelvatix.base.data.net.request.GetAccountReq;
import com.pelvatix.base.data.net.response.GetAccountResponse;
import com.pelvatix.base.data.protocol.BaseHXBRespone;
import com.pelvatix.base.data.protocol.request.AKeyLoginReq;
import com.pelvatix.base.data.protocol.request.ConfirmLoginReq;
import com.pelvatix.base.data.protocol.request.GetShopInfoReq;
import com.pelvatix.base.data.protocol.response.AKeyLoginRes;
import com.pelvatix.base.data.protocol.response.AccessToken;
import com.pelvatix.base.data.protocol.response.QueryShopRes;
import com.pelvatix.base.observer.EmptyObserver;
import com.pelvatix.base.util2.StringListCodec;
import com.pelvatix.base.util2.ToastUtils;
import com.sytarex.auth.AuthSettings;
import com.sytarex.auth.CtLoginLauncher;
import com.sytarex.auth.UnicomLoginPage;
import com.sytarex.callback.AuthCallback;
import com.sytarex.callback.ExpireCallback;
import com.sytarex.callback.LoginCallback;
import com.sytarex.hash.DensityUtil;
import com.sytarex.hash.HttpRequester;
import com.sytarex.hash.Md5Util;
import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton: every step of the flow keeps its state in this one instance's fields, so
 * the callbacks it triggers also go through getInstance().
 */
public class SytaRexManager {
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile SytaRexManager instance;
    /**
     * Set only by initialize; register, login, quitAuthPage and setDebugMode all read it to find
     * the operator code, so initialize must run first.
     */
    private Context context;
    /**
     * thirdCode starts as "" so the equals checks in the token builders work before any server
     * reply; the reply to loginFirstStep overwrites it. baseUrl is the prefix for both the
     * loginFirstStep and loginSecondStep URLs.
     */
    String appId, bizSrc, thirdCode = "", baseUrl = "https://message.sender.example/";
    /**
     * Read by initAuthPage and handed to CtLoginLauncher.openAuth; no code shown assigns it, so it
     * stays null unless set elsewhere.
     */
    AuthSettings pageCustomizer;
    /**
     * Filled from the data object of the loginFirstStep reply. They are sent to loginSecondStep
     * only when thirdCode is "MD", and businessId reuses processId.
     */
    String processId, subAccId, secretKey;
    /**
     * Carrier app id and key stored by register; loginCmcc passes them to AuthnHelper.loginAuth.
     */
    String sdkAppId;
    String sdkAppKey;
    /**
     * Built once in initAuthPage; loginCmcc adjusts the window mode and theme on it and rebuilds
     * the config before each login.
     */
    AuthThemeConfig.Builder authThemeBuilder;
    /**
     * 预获取token默认超时时间5000ms
     */
    private int timeout = 5000;
    /**
     * isOld is sent in loginFirstStep ("1" by default, "0" when initialize gets isDebug true). os
     * and messageKey go into every loginSecondStep body, and messageKey is replaced by the
     * server's value.
     */
    String isOld = "1", os = "0", messageKey = "0";
    /**
     * Set only by initAuthPage, which runs only on the CMCC path of register; loginCmcc and
     * quitAuthPage for CMCC depend on it.
     */
    AuthnHelper authnHelper;
    /**
     * Last CMCC token written by loginCmcc's listener.
     */
    String token;
    /**
     * Loading dialog shown while the CMCC login button is processing; the key listener and
     * onLoginClickComplete both dismiss it and clear this field.
     */
    Dialog loginDialog;
    /**
     * Expiry callback stored by login. The CTCC auth page receives it, and requestCucToken calls
     * it when the carrier returns resultCode "3".
     */
    ExpireCallback fallbackListener;

    /**
     * "key=value" strings made from every field of the loginFirstStep data object, copied into
     * each loginSecondStep body. Entries are only ever appended here, so each later successful
     * first step adds more, and when they are copied the last duplicate key wins.
     */
    ArrayList<String> extraParams;
    /**
     * Guard so that only one loginSecondStep request is in flight. While it is false,
     * requestMessageToken drops new calls without any callback.
     */
    private boolean tokenRequestIdle = true;

    /**
     * Private so instances come only from getInstance. The routing fields start as "" rather than
     * null, so they can go into JSON before the server fills them.
     */
    private SytaRexManager() {
        processId = "";
        subAccId = "";
        secretKey = "";
        extraParams = new ArrayList<>();
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps the common path lock-free, and
     * the second check inside the lock stops two threads from each creating an instance.
     */
    public static SytaRexManager getInstance() {
        if (instance == null) {
            synchronized (SytaRexManager.class) {
                if (instance == null) {
                    instance = new SytaRexManager();
                }
            }
        }
        return instance;
    }

    /**
     * Last step of register: runs the carrier login and, when it yields a messageToken, posts it
     * with the device id to aKeyLogin. The expiry callback passed here is empty, so the carrier
     * expiry path only navigates through requestCucToken's own handling.
     */
    private void loginWithCarrier() {
        SytaRexManager.getInstance().login(context, new LoginCallback() {

            @Override
            public void onResult(String code, String message) {
                // On the success path the message argument is the messageToken from
                // requestMessageToken, not display text.
                if (code == "000") {
                    String deviceId = CommonUtils.INSTANCE.getDeviceId(context);
                    // Uses RxJava: the request runs on the io scheduler and the result is handled
                    // on the main thread, so the Toast and navigation calls below run on the UI
                    // thread.
                    RetrofitFactory.Companion.getInstance()
                            .create(BaseApi.class)
                            .aKeyLogin(new AKeyLoginReq(message, deviceId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new EmptyObserver<BaseHXBRespone<AKeyLoginRes>>() {
                                @Override
                                public void onNext(BaseHXBRespone<AKeyLoginRes> baseHXBRespone) {
                                    try {
                                        // The server code must be exactly "000"; any other code,
                                        // null included, takes the else branch, which shows the
                                        // message if there is one and closes the auth page.
                                        if (baseHXBRespone.getCode() != null && !baseHXBRespone.getCode().isEmpty()
                                                && baseHXBRespone.getCode().equals("000")) {
                                            String token = baseHXBRespone.getData().getAccessToken();
                                            if (token != null && !token.isEmpty()) {
                                                String loginPhoneNumber = baseHXBRespone.getData().getMobile();
                                                // The phone number is saved only when it is
                                                // non-empty, but the token is stored either way.
                                                // routeShopSelection then continues the flow with
                                                // that token.
                                                if (!loginPhoneNumber.isEmpty()) {
                                                    PreferenceStore.INSTANCE.putString("loginPhoneNumber", loginPhoneNumber);
                                                }
                                                PreferenceStore.INSTANCE.putString("accessToken", token);
                                                routeShopSelection();
                                            } else {
                                                Toast.makeText(context, "获取token失败", Toast.LENGTH_SHORT).show();
                                                // Without a token the flow stops here: a toast is
                                                // shown and the carrier auth page is closed, with no
                                                // navigation.
                                                SytaRexManager.getInstance().quitAuthPage();
                                            }
                                        } else {
                                            String msg = baseHXBRespone.getMessage();
                                            if (msg != null && !msg.isEmpty()) {
                                                ToastUtils.show(context, msg, 0);
                                            }
                                            SytaRexManager.getInstance().quitAuthPage();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    // Any carrier-side failure sends the user to the regular login route and
                    // closes the one-tap page.
                    ARouter.getInstance()
                            .build("/hualalapay_user/login")
                            .navigation();
                    SytaRexManager.getInstance().quitAuthPage();
                }
            }
        }, new ExpireCallback() {

            // Left empty, so the expiry path adds no action of its own when started from register.
            @Override
            public void onExpired() {
            }
        });
    }

    /**
     * CTCC path: pre-login first, then the carrier auth page; the codes it returns are packed into
     * the loginSecondStep body. The pre-login result string is not examined, so openAuth runs
     * whatever pre-login returned.
     */
    private void loginCtcc(LoginCallback callback) {
        CtSetting ctSetting = new CtSetting(3000, 3000, 1000);
        // The three CtSetting arguments are passed straight to the SDK and are not interpreted
        // here.
        CtAuth.getInstance().requestPreLogin(ctSetting, new ResultListener() {

            @Override
            public void onResult(String s) {
                // On success message is a JSON string with accessCode and authCode.
                // fallbackListener is passed so the page can report expiry through the callback
                // login stored.
                CtLoginLauncher.openAuth(context, pageCustomizer, new LoginCallback() {

                    @Override
                    public void onResult(String code, String message) {
                        if (code == "000") {
                            try {
                                // optString returns "" for a missing key, so a partial reply still
                                // builds a body with empty token parts instead of throwing.
                                JSONObject jobj = new JSONObject(message);
                                String accessCode = jobj.optString("accessCode");
                                String authCode = jobj.optString("authCode");
                                JSONObject params = new JSONObject();
                                // The body shape depends on thirdCode. "MD" sends the raw
                                // accessCode with the process, account and secret fields. "RL"
                                // sends a prefixed token: accessCode "abc" with authCode "xyz"
                                // becomes "CT0abc-xyz". Any other thirdCode sends no token key
                                // unless extraParams supply one.
                                if (thirdCode.equals("MD")) {
                                    params.put("processId", processId);
                                    params.put("subAccId", subAccId);
                                    params.put("token", accessCode);
                                    params.put("secretKey", secretKey);
                                    params.put("businessId", processId);
                                } else if (thirdCode.equals("RL")) {
                                    params.put("token", "CT0" + accessCode + "-" + authCode);
                                }
                                // These keys are written before extraParams, so an extra entry
                                // with the same name (for example "os") overwrites them.
                                params.put("thirdCode", thirdCode);
                                params.put("os", os);
                                params.put("messageKey", messageKey);
                                params.put("operatorCode", DensityUtil.getOperatorCode(context));
                                // Extras are split on "=" with limit -1. "k=v" gives key "k",
                                // value "v". "k=" keeps the trailing empty string and gives value
                                // "". "k=v=w" uses only "v", because index 1 of the three parts is
                                // taken.
                                if (extraParams.size() > 0) {
                                    for (String extra : extraParams) {
                                        if (extra.contains("=")) {
                                            params.put(extra.split("=", -1)[0], extra.split("=", -1)[1]);
                                        }
                                    }
                                }
                                // authCode is written after the extras, so no extra entry can
                                // override it.
                                params.put("authCode", authCode);
                                /**
                                 * 4.获取营运商token
                                 */
                                String s1 = "traceID=" + System.currentTimeMillis() + "&sign=" + Md5Util.md5(appId + params.toString());
                                String uri = baseUrl + "loginSecondStep?" + s1;
                                // Passing callback on lets the messageToken or error reach the
                                // caller (loginWithCarrier's callback when started from register).
                                requestMessageToken(uri, params.toString(), callback);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (callback != null){
                                    callback.onResult("001", "获取运营商信息异常");
                                }
                            }
                        } else {
                            if (callback != null){
                                callback.onResult(code, "获取运营商信息异常 CODE:"+ code);
                            }
                        }
                    }
                }, fallbackListener);

            }
        });
    }

    /**
     * Second CUCC step, run after a successful preGetToken: it requests the token with the page
     * config from UnicomLoginPage and builds the same loginSecondStep body as the other carriers.
     */
    private void requestCucToken(LoginCallback callback) {

        LoginPageConfig reqParams = UnicomLoginPage.buildConfig();

        // The SDK reply is JSON with resultCode and a nested resultData string. resultCode "0"
        // means success, "3" takes the expiry path, and anything else is reported through the
        // callback.
        UniAccountHelper.getInstance().requestToken(reqParams, new com.unicom.xiaowo.account.shield.ResultListener() {

            @Override
            public void onResult(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String resultCode = jsonObject.optString("resultCode");
                    String resultData = jsonObject.optString("resultData");
                    if ("0".equals(resultCode)) {
                        JSONObject jobj = new JSONObject(resultData);
                        String accessCode = jobj.optString("access_token");
                        JSONObject params = new JSONObject();
                        if (thirdCode.equals("MD")) {
                            params.put("processId", processId);
                            params.put("subAccId", subAccId);
                            params.put("token", accessCode);
                            params.put("secretKey", secretKey);
                            params.put("businessId", processId);
                        } else if (thirdCode.equals("RL")) {
                            // For "RL" the CUCC token is the access_token with the "CU0" prefix
                            // and no suffix, unlike the CTCC format.
                            params.put("token", "CU0" + accessCode);
                        }
                        params.put("thirdCode", thirdCode);
                        params.put("os", os);
                        params.put("messageKey", messageKey);
                        params.put("operatorCode", DensityUtil.getOperatorCode(context));
                        if (extraParams.size() > 0) {
                            for (String extra : extraParams) {
                                if (extra.contains("=")) {
                                    params.put(extra.split("=", -1)[0], extra.split("=", -1)[1]);
                                }
                            }
                        }
                        // For CUCC the same access_token also serves as authCode, since this reply
                        // has no separate auth code.
                        params.put("authCode", accessCode);
                        /**
                         * 4.获取营运商token
                         */
                        String s1 = "traceID=" + System.currentTimeMillis() + "&sign=" + Md5Util.md5(appId + params.toString());
                        String uri = baseUrl + "loginSecondStep?" + s1;
                        requestMessageToken(uri, params.toString(), callback);
                    } else if ("3".equals(resultCode)) {
                        if (fallbackListener != null) {
                            fallbackListener.onExpired();
                        }
                        ARouter.getInstance()
                                .build("/hualalapay_user/login")
                                .navigation();
                        SytaRexManager.getInstance().quitAuthPage();
                    } else {
                        callback.onResult(resultCode, "获取电信运营商信息异常 CODE:" + resultCode);
                    }
                } catch (Exception e) {
                    if (callback != null){
                        callback.onResult("001", "获取运营商信息异常");
                    }
                }
            }
        });
    }

    /**
     * Called from postRegister with the carrier credentials from the server. It sets up only the
     * SDK of the detected operator and reports "000" before starting login, so the AuthCallback
     * success means setup worked, not that login did.
     */
    private void register(String appId, String appKey, AuthCallback callback) {
        // Stored for loginCmcc, which passes them to AuthnHelper.loginAuth; the CUCC and CTCC SDKs
        // get them through init below.
        sdkAppId = appId;
        sdkAppKey = appKey;
        SytaRexManager.getInstance().setDebugMode(false);
        // Only the three operator codes in the comment have branches; any other value reports
        // "001" and login is never started.
        String price = DensityUtil.getOperatorCode(context);// 判断运营商"CMCC"；"CUCC"；"CTCC"
        if (price == "CMCC") {
            // CMCC needs the custom auth page config built before loginCmcc runs, because
            // loginCmcc does nothing while authThemeBuilder or authnHelper is null.
            initAuthPage(context);
            if (callback != null) {
                callback.onResult("000", "注册成功");
            }
            loginWithCarrier();
        } else if (price == "CUCC") {
            UniAccountHelper.getInstance().init(context, appId, appKey);
            if (callback != null) {
                callback.onResult("000", "注册成功");
            }
            loginWithCarrier();
        } else if (price == "CTCC") {
            CtAuth.getInstance().init(context, appId, appKey, true);
            if (callback != null) {
                callback.onResult("000", "注册成功");
            }
            loginWithCarrier();
        } else {
            if (callback != null) {
                callback.onResult("001", "注册失败，获取运营商类型失败");
            }
        }
    }

    /**
     * Public entry point. It checks both ids before touching any state, so a rejected call leaves
     * the earlier context and ids unchanged. Results come back asynchronously through callback,
     * from postRegister or register.
     */
    public void initialize(Context context, String appId, String bizSrc, Boolean isDebug, AuthCallback callback) {
        // A null or empty appId shows a toast and reports "001" through the callback, and nothing
        // is sent.
        if (appId == null || appId.isEmpty()) {
            Toast.makeText(context, "appId 不能为null", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult("001", "appId 不能为null");
            }
            return;
        }
        if (bizSrc == null || bizSrc.isEmpty()) {
            Toast.makeText(context, "bizSrc 不能为null", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult("001", "bizSrc 不能为null");
            }
            return;
        }
        // The context is stored for the whole flow: operator detection, SDK init, toasts and
        // device ids all use it later.
        this.context = context;
        this.appId = appId;
        this.bizSrc = bizSrc;
        // isOld only changes from its default "1" to "0"; calling again with false does not reset
        // it.
        if (isDebug) {
            isOld = "0";
        }
        requestFirstStep(appId, callback);
    }

    /**
     * Builds the CMCC auth page. It uses a custom content view whose back, other-login and
     * register buttons close the page, with theme settings for the number field, login button and
     * privacy text. The result goes into authnHelper and is kept in authThemeBuilder for
     * loginCmcc.
     */
    private void initAuthPage(Context context) {
        authnHelper = AuthnHelper.getInstance(context);
        // The listener only logs when the SDK reports code "200087"; other codes are ignored.
        authnHelper.setPageInListener(new LoginPageInListener() {
            @Override
            public void onLoginPageInComplete(String code, JSONObject rs) {
                if (code.equals("200087")) {
                    Log.d("initSDK", "page in---------------");
                }
            }
        });
        // A full-screen RelativeLayout serves only as the parent for inflating, so layout params
        // resolve; attachToRoot is false and the view is handed to the theme builder.
        RelativeLayout mRlRootView = new RelativeLayout(context);
        mRlRootView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View view =  LayoutInflater.from(context).inflate(R.layout.empty_layout, mRlRootView, false);
        // The custom back button closes the carrier auth page without starting any other
        // navigation.
        view.findViewById(R.id.unicom_login_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAuthPage();
            }
        });
        // Navigates to the regular login route first, then closes the carrier page, so the user
        // lands on the other login screen.
        view.findViewById(R.id.other_way_login_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/hualalapay_user/login")
                        .navigation();
                SytaRexManager.getInstance().quitAuthPage();
            }
        });
        // The ll_login view opens the self-registration route and closes the carrier page.
        view.findViewById(R.id.ll_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/hualalapay_user/self_into_register")
                        .navigation();
                SytaRexManager.getInstance().quitAuthPage();
            }
        });
        if (pageCustomizer != null) {
            new AuthThemeConfig.Builder()
                    .setStatusBar(Color.WHITE, true)
                    .setAuthContentView(view);
            pageCustomizer.getLoginButtonText();
            throw null;
        }
        // Offsets, sizes and margins are passed to the CMCC SDK as given. setLogBtnText is called
        // twice, and the later call with a blank text, white color and size 16 is applied after
        // the first.
        authThemeBuilder = new AuthThemeConfig.Builder()
                .setStatusBar(Color.parseColor("#FF999999"), false)
                .setAuthContentView(view)
                .setNumberSize(28)//设置手机号码字体大小
                .setNumberColor(Color.parseColor("#FF222222"))//设置手机号码字体颜色
                .setNumFieldOffsetY_B(200)// 设置手机号码栏相对于标题栏下边缘y偏移
                .setNumFieldOffsetY(210)
                .setLogBtnText("一键登录")//设置登录按钮文字
                .setLogBtnTextColor(Color.WHITE)//设置登录按钮文字颜色
                .setLogBtnImgPath("btn_default_normal")//设置登录按钮图片,图片放在各自的drawable文件夹下
                .setLogBtnText(" ", Color.WHITE, 16)
                .setLogBtnOffsetY_B(350)//设置登录按钮相对于标题栏下边缘y偏移
                .setLogBtnOffsetY(350)
                .setLogBtnMargin(25, 25)//设置登录按钮左右边距(多适配机型的手机)
                .setLogBtn(-1, 45)//设置登录按钮宽高
                .setBackPressedListener(new BackPressedListener() {//设置物理返回键监听
                    // Empty, so a physical back press on the CMCC page runs no code here.
                    @Override
                    public void onBackPressed() {

                    }
                }).setLogBtnClickListener(new LoginClickListener() {
                    // Runs when the login button is tapped: it shows a loading dialog that cannot
                    // be cancelled by touch or the cancel path, so the user waits for
                    // onLoginClickComplete.
                    @Override
                    public void onLoginClickStart(Context context, JSONObject j) {
                        loginDialog = new AlertDialog.Builder(context).create();
                        loginDialog.setCancelable(false);
                        loginDialog.setCanceledOnTouchOutside(false);
                        // Any key-up dismisses the dialog and clears the field, and back key
                        // events are always consumed, so back never goes past the dialog.
                        loginDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                int action = event.getAction();
                                if (action == KeyEvent.ACTION_UP) {
                                    dialog.dismiss();
                                    loginDialog = null;
                                }
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    return true;
                                }
                                return false;
                            }
                        });
                        // show() is called before setContentView, so the window exists when the
                        // loading layout replaces its content.
                        loginDialog.show();
                        View progressBar = LayoutInflater.from(context).inflate(R.layout.loading_alert, null);
                        loginDialog.setContentView(progressBar);
                    }

                    // Dismisses and clears the loading dialog only if it is still showing; the key
                    // listener may already have cleared it.
                    @Override
                    public void onLoginClickComplete(Context context, JSONObject j) {
                        if (loginDialog != null && loginDialog.isShowing()) {
                            loginDialog.dismiss();
                            loginDialog = null;
                        }
                    }
                })
                .setCheckedImgPath("protocol_selected")//设置复选框选中效果图片
                .setUncheckedImgPath("protocol_unselected")//设置复选框未选中效果图片
                .setCheckBoxImgPath("protocol_selected", "protocol_unselected", 16, 16)//设置隐私条款复选框图片以及大小尺寸
                .setPrivacyState(false)
                .setPrivacyAlignment("进入即代表同意$$《运营商条款》$$和慧接单《用户服务协议》以及《隐私权政策》并使用本机号码登录",
                        "《用户服务协议》",
                        "http://pages.example/#/huiServiceContract",
                        "《隐私权政策》",
                        "http://pages.example/#/huiPrivacyPolicy")
                .setPrivacyText(12, Color.parseColor("#FF666666"), Color.parseColor("#FF5684F3"), false)
                .setClauseColor(Color.parseColor("#FF666666"), Color.parseColor("#FF5684F3"))
                .setPrivacyMargin(25, 35)// 设置隐私条款协议文本左右边距(多适配机型的手机)
                .setPrivacyOffsetY(30)// 设置隐私条款相对于标题栏下边缘y偏移
                .setPrivacyOffsetY_B(30);

        // The built config is applied here, and loginCmcc rebuilds and applies it again after
        // changing the window mode.
        authnHelper.setAuthThemeConfig(authThemeBuilder.build());
    }

    /**
     * Chooses the carrier path from the operator code. The expiry callback is stored in a shared
     * field, so a later call replaces it for any flow still running. An unrecognized operator
     * returns without calling back.
     */
    public void login(Context context, LoginCallback callback, ExpireCallback expireCallback) {
        fallbackListener = expireCallback;
        String price = DensityUtil.getOperatorCode(context);// 判断运营商"CMCC"；"CUCC"；"CTCC"
        if (price == "CMCC") {
            loginCmcc(callback);
        } else if (price == "CUCC") {
            loginCucc(callback);
        } else if (price == "CTCC") {
            loginCtcc(callback);
        }
    }

    /**
     * CUCC first pre-fetches the number within timeout ms, and only when resultCode is "0" does it
     * move to requestCucToken.
     */
    private void loginCucc(LoginCallback callback) {
        UniAccountHelper.getInstance().preGetToken(timeout, new com.unicom.xiaowo.account.shield.ResultListener() {

            @Override
            public void onResult(String s) {
                try {
                    // A reply that is not JSON ends in the catch and reports "009"; a parsed
                    // non-"0" code is passed back with the carrier's own resultCode.
                    String resultCode = new JSONObject(s).optString("resultCode");
                    if ("0".equals(resultCode)) {
                        requestCucToken(callback);
                    } else if (callback != null) {
                        callback.onResult(resultCode, "预取号失败");
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResult("009", "预取号失败");
                    }
                }
            }
        });
    }

    /**
     * Builds and signs the loginFirstStep request, which asks the server for the carrier
     * credentials and routing fields. A JSONException is only printed, and the callback is not
     * notified in that case.
     */
    private void requestFirstStep(String appId, AuthCallback callback) {
        /**
         * 2.调用"loginFirstStep"请求secretKey，并获取到移动运营商的appId，appKey
         */
        JSONObject params = new JSONObject();
        try {
            // The package name and signature identify the app to the server; device is
            // BRAND|RELEASE|MODEL joined with "|".
            params.put("packageName", context.getPackageName());// "app包名"
            params.put("packageSign", DensityUtil.getPackageSign(context));// "app签名"
            params.put("device", android.os.Build.BRAND + "|" + android.os.Build.VERSION.RELEASE + "|" + android.os.Build.MODEL);// "手机型号"
            // Here os is the number 0, while loginSecondStep sends the string field os.
            params.put("os", 0);
            params.put("version", "1.0.8");
            params.put("operatorCode", DensityUtil.getOperatorCode(context));// 运营商编码：中国移动（CMCC）  中国联通（CUCC）  中国电信（CTCC）
            params.put("bizSrc", bizSrc);// 业务类型
            params.put("isOld", isOld);// "0或1"
            // 签名为 appId 与请求参数 JSON 拼接后的 md5
            String x = appId + params.toString();
            // The same signing as the second step: MD5 of the appId argument concatenated with the
            // exact JSON text sent as the body, plus a millisecond traceID.
            String s = "traceID=" + System.currentTimeMillis() + "&sign=" + Md5Util.md5(x);
            String path = baseUrl + "loginFirstStep?" + s;
            postRegister(path, params.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts loginFirstStep and, when the server accepts it, hands the carrier credentials to
     * register. Transport failures are passed on with the requester's own code and message.
     */
    private void postRegister(String path, String params, AuthCallback callback) {
        new HttpRequester().post(path, params, new HttpRequester.Callback() {
            @Override
            public void onFailure(String code, String message) {
                if (callback != null) {
                    callback.onResult(code, message);
                }
            }

            @Override
            public void onSuccess(String result) {
                // The data field is parsed as a JSON object before the server code is read, so a
                // reply whose data is missing or not an object lands in the catch and reports
                // "001", whatever its code.
                try {
                    JSONObject reJson = new JSONObject(result);
                    // The shared fields change before the code check, so even a rejected reply
                    // overwrites messageKey, thirdCode and secretKey.
                    messageKey = reJson.optString("messageKey");
                    thirdCode = reJson.optString("thirdCode");
                    String data = reJson.optString("data");
                    JSONObject dataJson = new JSONObject(data);
                    // This local appId is the carrier app id from data and hides the appId field,
                    // which stays the one used for signing.
                    String appId = dataJson.optString("appId");
                    secretKey = dataJson.optString("secretKey");
                    try {
                        processId = dataJson.optString("processId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        subAccId = dataJson.optString("subAccId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With Android's org.json, optString turns an explicit JSON null into the text
                    // "null", and this check catches that case. A missing key gives "" and passes
                    // on.
                    if (thirdCode.equals("null")) {
                        if (callback != null) {
                            callback.onResult("001", "thirdCode is null");
                        }
                        return;
                    }
                    // Every field of data, including appId and secretKey, is stored as an extra.
                    // Those fields are sent again in each loginSecondStep body unless a fixed key
                    // written later overrides them.
                    Iterator iterator = dataJson.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        String value = dataJson.getString(key);
                        extraParams.add(key + "=" + value);
                    }
                    String code = reJson.optString("code");
                    String message = reJson.optString("msg");
                    if (code.equals("000")) {
                        // secretKey serves as the carrier appKey for register; both must be
                        // non-empty, or the callback gets "002".
                        if (appId != null && !appId.isEmpty() && secretKey != null && !secretKey.isEmpty()) {
                            register(appId, secretKey, callback);
                        } else {
                            if (callback != null) {
                                callback.onResult("002", "获取到appId，appKey为null");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(code, message);
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onResult("001", "注册失败,数据结构解析异常");
                    }
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Posts loginSecondStep and reports either ("000", messageToken) or the server's code and
     * message. Because of the idle flag, a call made while another request is pending gets neither
     * a request nor a callback.
     */
    private void requestMessageToken(String url, String params, LoginCallback callback) {
        if (tokenRequestIdle) {
            tokenRequestIdle = false;
            new HttpRequester().post(url, params, new HttpRequester.Callback() {
                @Override
                public void onFailure(String code, String message) {
                    // The flag is reset before the callback runs, so a callback that starts a new
                    // login is not blocked.
                    tokenRequestIdle = true;
                    if (callback != null) {
                        callback.onResult(code, message);
                    }
                }

                @Override
                public void onSuccess(String result) {

                    try {
                        String messageToken;
                        // As in postRegister, data is parsed as a JSON object before code is
                        // checked, so a non-object data field always reports "001".
                        JSONObject tokenResult = new JSONObject(result);
                        String data = tokenResult.optString("data");
                        JSONObject dataJson = new JSONObject(data);
                        messageToken = dataJson.optString("messageToken");
                        String code = tokenResult.optString("code");
                        String message = tokenResult.optString("msg");
                        if (code.equals("000")) {
                            if (callback != null) {
                                // Success passes the messageToken as the message argument;
                                // loginWithCarrier relies on this to send it to aKeyLogin.
                                callback.onResult("000", messageToken);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(code, message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onResult("001", "获取运营商信息异常");
                        }
                    }
                    // Reset after both the success and the parse-error branches, so a bad reply
                    // does not leave later requests blocked.
                    tokenRequestIdle = true;
                }
            });
        }
    }

    /**
     * CMCC path: opens the carrier auth page with the stored config and sends the returned token
     * to loginSecondStep. When initAuthPage has not run, both fields are null and the method
     * returns without calling back.
     */
    private void loginCmcc(LoginCallback callback) {
        if (authThemeBuilder != null && authnHelper != null) {
            // The window mode and theme values are passed to the SDK as given. The builder is
            // shared, so these settings stay for later builds.
            authThemeBuilder.setAuthPageWindowMode(0, 0).setThemeId(-1);
            authnHelper.setAuthThemeConfig(authThemeBuilder.build());
            // The trailing 3333 is passed to loginAuth unchanged.
            authnHelper.loginAuth(sdkAppId, sdkAppKey, new TokenListener() {
                @Override
                public void onGetTokenComplete(int code, JSONObject rs) {
                    if (rs != null) {
                        String token = rs.optString("token");
                        // The token is written to the shared field even when it is empty.
                        SytaRexManager.getInstance().token = token;
                        if (token != null && !token.isEmpty()) {
                            try {
                                JSONObject params = new JSONObject();
                                // Same body rules as the other carriers, with "CM0" as the RL
                                // prefix: token "t1" becomes "CM0t1". The raw token is reused as
                                // authCode.
                                if (thirdCode.equals("MD")) {
                                    params.put("processId", processId);
                                    params.put("subAccId", subAccId);
                                    params.put("token", token);
                                    params.put("secretKey", secretKey);
                                    params.put("businessId", processId);
                                } else if (thirdCode.equals("RL")) {
                                    params.put("token", "CM0" + token);
                                }
                                params.put("thirdCode", thirdCode);
                                params.put("os", os);
                                params.put("messageKey", messageKey);
                                params.put("operatorCode", DensityUtil.getOperatorCode(context));
                                if (extraParams.size() > 0) {
                                    for (String extra : extraParams) {
                                        if (extra.contains("=")) {
                                            params.put(extra.split("=", -1)[0], extra.split("=", -1)[1]);
                                        }
                                    }
                                }
                                params.put("authCode", token);
                                /**
                                 * 4.获取营运商token
                                 */
                                String s1 = "traceID=" + System.currentTimeMillis() + "&sign=" + Md5Util.md5(appId + params.toString());
                                String uri = baseUrl + "loginSecondStep?" + s1;
                                requestMessageToken(uri, params.toString(), callback);
                            } catch (Exception e) {
                                if (callback != null) {
                                    callback.onResult("001", "获取运营商信息异常");
                                }
                            }
                        } else if (callback != null) {
                            callback.onResult("001", "获取运营商信息异常");
                        }
                    } else if (callback != null) {
                        callback.onResult("001", "获取运营商信息异常");
                    }
                }
            }, 3333);
        }
    }

    /**
     * Closes the auth page of the detected carrier. The CMCC branch needs authnHelper, which only
     * initAuthPage sets.
     */
    public void quitAuthPage() {
        String price = DensityUtil.getOperatorCode(context);// 判断运营商"CMCC"；"CUCC"；"CTCC"
        if (price == "CMCC") {
            authnHelper.quitAuthActivity();
        } else if (price == "CUCC") {
            UniAccountHelper.getInstance().quitAuthActivity();
        } else if (price == "CTCC") {
            CtAuth.getInstance().finishAuthActivity();
        }
    }

    /**
     * Only CMCC and CUCC have a debug switch here; for CTCC, and for any unrecognized operator,
     * nothing is done.
     */
    public void setDebugMode(Boolean isDebug) {

        String price = DensityUtil.getOperatorCode(context);// 判断运营商"CMCC"；"CUCC"；"CTCC"
        if (price == "CMCC") {
            AuthnHelper.setDebugMode(isDebug);
        } else if (price == "CUCC") {
            UniAccountHelper.getInstance().setLogEnable(isDebug);
        }
    }

    /**
     * Final routing step after confirmLogin. It fetches the account with all filters null, saves
     * it with saveAccountInfo, and picks the landing screen from hasPassword and the stored phone
     * list.
     */
    private void routeAfterAccount() {
        RetrofitFactory.Companion.getInstance()
                .create(BaseApi.class)
                .getAccount(new GetAccountReq(null, null, null, null, null, null, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BaseHXBRespone<GetAccountResponse>>() {
                    @Override
                    public void onNext(BaseHXBRespone<GetAccountResponse> baseHXBRespone) {
                        try {
                            // Only code "000" with a non-null account and hasPassword continues;
                            // with "000" but missing account data, nothing happens and nothing is
                            // shown.
                            if (baseHXBRespone.getCode() != null && !baseHXBRespone.getCode().isEmpty()
                                    && baseHXBRespone.getCode().equals("000")) {
                                if (baseHXBRespone != null && baseHXBRespone.getData() != null && baseHXBRespone.getData().getAccount() != null
                                        && baseHXBRespone.getData().getAccount().getHasPassword() != null) {
                                    String hasPassword = baseHXBRespone.getData().getAccount().getHasPassword();
                                    // Saving runs before routing, so the next screen can read the
                                    // stored shop and account values.
                                    saveAccountInfo(baseHXBRespone.getData());
                                    // hasPassword "0" sends the user home only if the login phone
                                    // number is already in the stored mobileList. Otherwise the
                                    // password-reminder route opens with that number. Any other
                                    // hasPassword value goes straight home.
                                    if (hasPassword.equals("0")) {
                                        String mobilePhone = PreferenceStore.INSTANCE.getString("loginPhoneNumber");
                                        String mobileList = PreferenceStore.INSTANCE.getString("mobileList");
                                        if (mobileList != null && !mobileList.isEmpty()) {
                                            String l = mobileList;
                                            // StringListCodec decodes the stored list. For
                                            // example, stored numbers A and B with login number B
                                            // set isOld to true and route home, while login number
                                            // C opens the reminder route.
                                            List<String> mobiles = StringListCodec.INSTANCE.splitList(l);
                                            boolean isOld = false;
                                            for (String mobile : mobiles) {
                                                if (mobile != null && mobile.equals(mobilePhone)) {
                                                    isOld = true;
                                                }
                                            }
                                            if (isOld) {
                                                ARouter.getInstance()
                                                        .build("/hualalapay_order/home")
                                                        .navigation();
                                            } else {
                                                ARouter.getInstance()
                                                        .build("/hualalapay_user/reminder_password_login")
                                                        .withString("mobile", mobilePhone)
                                                        .navigation();
                                            }
                                        } else {
                                            ARouter.getInstance()
                                                    .build("/hualalapay_user/reminder_password_login")
                                                    .withString("mobile", mobilePhone)
                                                    .navigation();
                                        }
                                    } else {
                                        ARouter.getInstance()
                                                .build("/hualalapay_order/home")
                                                .navigation();
                                    }
                                }
                            } else {
                                // A non-"000" reply only shows the server message when there is
                                // one, and there is no navigation.
                                String msg = baseHXBRespone.getMessage();
                                if (msg != null && !msg.isEmpty()) {
                                    ToastUtils.show(context, msg, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs after aKeyLogin stores the access token and picks the next step from the number of
     * shops. With one shop it confirms the login directly, with none it shows a toast, and with
     * several it opens the account list.
     */
    private void routeShopSelection() {
        RetrofitFactory.Companion.getInstance()
                .create(BaseApi.class)
                .queryShopList(new GetShopInfoReq(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BaseHXBRespone<QueryShopRes>>() {
                    @Override
                    public void onNext(BaseHXBRespone<QueryShopRes> baseHXBRespone) {
                        if (baseHXBRespone != null){
                            try {
                                if (baseHXBRespone.getCode() != null && !baseHXBRespone.getCode().isEmpty()
                                        && baseHXBRespone.getCode().equals("000")) {
                                    // getData().getList() is read without null checks; a missing
                                    // list throws into the catch, which only prints the stack
                                    // trace.
                                    int cntOfShop = baseHXBRespone.getData().getList().size();
                                    // With exactly one shop its shopID and the device id are sent
                                    // to confirmLogin, and the user never picks a shop.
                                    if (cntOfShop == 1) {
                                        String shopId = baseHXBRespone.getData().getList().get(0).getShopID();
                                        String uuid = CommonUtils.INSTANCE.getDeviceId(context);
                                        confirmLogin(shopId, uuid);
                                    } else if (cntOfShop == 0) {
                                        ToastUtils.show(context, "数据异常", 0);
                                    } else {
                                        // The whole QueryShopRes goes to the account-list route as
                                        // a Serializable extra. Only this branch closes the
                                        // carrier auth page here; the single-shop path relies on
                                        // later navigation.
                                        ARouter.getInstance()
                                                .build("/hualalapay_user/account_list")
                                                .withSerializable("shop_shop_list_info", baseHXBRespone.getData())
                                                .navigation();
                                        SytaRexManager.getInstance().quitAuthPage();
                                    }
                                } else {
                                    String msg = baseHXBRespone.getMessage();
                                    if (msg != null && !msg.isEmpty()) {
                                        ToastUtils.show(context, msg, 0);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Confirms the chosen shop for this device and, on "000", stores the returned access token and
     * moves on to routeAfterAccount. Any other code only shows the server message.
     */
    private void confirmLogin(String shopId, String uuid) {
        RetrofitFactory.Companion.getInstance()
                .create(BaseApi.class)
                .confirmLogin(new ConfirmLoginReq(shopId, uuid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BaseHXBRespone<AccessToken>>() {
                    @Override
                    public void onNext(BaseHXBRespone<AccessToken> baseHXBRespone) {
                        try {
                            if (baseHXBRespone.getCode() != null && !baseHXBRespone.getCode().isEmpty()
                                    && baseHXBRespone.getCode().equals("000")) {
                                String token = baseHXBRespone.getData().getAccessToken();
                                if (token != null && !token.isEmpty()) {
                                    PreferenceStore.INSTANCE.putString("accessToken", token);
                                }
                                PreferenceStore.INSTANCE.putString("accessToken", token);
                                // The account lookup runs only after the new token is stored, so
                                // the getAccount request can use the updated session.
                                routeAfterAccount();
                            } else {
                                String msg = baseHXBRespone.getMessage();
                                if (msg != null && !msg.isEmpty()) {
                                    ToastUtils.show(context, msg, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes the session's shop, device, employee and account data to PreferenceStore. Any
     * exception is printed and swallowed, so values written before the failure stay stored.
     */
    private void saveAccountInfo(GetAccountResponse info) {
        try {
            // Only the first shop in accountShop is used, and an empty or null list means nothing
            // at all is saved, account fields included.
            if (info != null && info.getAccountShop() != null && info.getAccountShop().size() > 0) {
                GetAccountResponse.AccountShopDto shopInfo = info.getAccountShop().get(0);
                if (shopInfo != null) {
                    // The shop block needs shopID, groupID and shopName; groupName may be null and
                    // is stored as given.
                    if (shopInfo.getShopID() != null && !shopInfo.getShopID().isEmpty()
                            && shopInfo.getGroupID() != null
                            && shopInfo.getShopName() != null && !shopInfo.getShopName().isEmpty()) {
                        PreferenceStore.INSTANCE.putInt("groupID", shopInfo.getGroupID());
                        PreferenceStore.INSTANCE.putString("shopId", shopInfo.getShopID());
                        PreferenceStore.INSTANCE.putString("shopName", shopInfo.getShopName());
                        PreferenceStore.INSTANCE.putString("groupName", shopInfo.getGroupName());
                        // deviceKey is the same device id that aKeyLogin and confirmLogin send, so
                        // the stored device info matches what the server saw.
                        JSONObject device = new JSONObject();
                        device.put("deviceKey", CommonUtils.INSTANCE.getDeviceId(context));
                        device.put("deviceName", Build.BRAND);
                        device.put("deviceType", "60");
                        String deviceString = device.toString();
                        PreferenceStore.INSTANCE.putString("deviceInfo", deviceString);
                        // The employee entry is fixed: code "001" with a constant name, whatever
                        // the account.
                        JSONObject employee = new JSONObject();
                        employee.put("empCode", "001");
                        employee.put("empName", "老板");
                        String employeeString = employee.toString();
                        PreferenceStore.INSTANCE.putString("employee", employeeString);
                        // groupID is stored as an int under "groupID" above and as a string inside
                        // this shopInfo JSON.
                        JSONObject shop = new JSONObject();
                        shop.put("groupID", shopInfo.getGroupID().toString());
                        shop.put("groupName", shopInfo.getGroupName());
                        shop.put("shopID", shopInfo.getShopID());
                        shop.put("shopName", shopInfo.getShopName());
                        String shopString = shop.toString();
                        PreferenceStore.INSTANCE.putString("shopInfo", shopString);
                    }
                    // Account fields are saved even when the shop fields were skipped, as long as
                    // a first shop entry exists.
                    GetAccountResponse.AccountDto account = info.getAccount();
                    if (account != null) {
                        PreferenceStore.INSTANCE.putString("accountID", account.getAccountID());
                        PreferenceStore.INSTANCE.putString("accountName", account.getAccountName());
                        PreferenceStore.INSTANCE.putString("equityAccountNo", account.getEquityAccountNo());
                        PreferenceStore.INSTANCE.putString("equityAccountName", account.getEquityAccountName());
                        PreferenceStore.INSTANCE.putString("hasPassword", account.getHasPassword());
                        // This overwrites the loginPhoneNumber saved after aKeyLogin, but
                        // routeAfterAccount has already read the number it needs, because it reads
                        // after this call returns.
                        PreferenceStore.INSTANCE.putString("loginPhoneNumber", account.getMobile());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
