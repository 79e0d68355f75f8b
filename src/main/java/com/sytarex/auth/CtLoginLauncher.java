/*
 * Opens the China Telecom one-tap login page with the app's own layouts and privacy texts, and
 * turns the SDK's JSON reply into callbacks or navigation. openAuth builds a page config of
 * layouts and view ids and a view config of theme and privacy links, then passes both to the SDK
 * singleton. The listener forwards the access code on success. Any other reply closes the auth
 * page, and the expiry code or a parse failure also opens the login route.
 */
package com.sytarex.auth;

import android.content.Context;
import android.view.View;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.AuthViewConfig;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.ResultListener;

import com.sytarex.R;
import com.sytarex.callback.ExpireCallback;
import com.sytarex.callback.LoginCallback;

import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 电信登录逻辑
 */
public class CtLoginLauncher {

    /**
     * Both callbacks may be null and are checked before use. A null settings object leaves layout,
     * theme and dialog dismissal at the SDK defaults.
     */
    public static void openAuth(Context context, AuthSettings settings, LoginCallback callback, ExpireCallback expireCallback) {
        AuthPageConfig authPageConfig = buildPageConfig();
        AuthViewConfig authViewConfig = buildViewConfig(context, settings);
        CtAuth.getInstance().openAuthActivity(context, authPageConfig, authViewConfig, new ResultListener() {
            @Override
            public void onResult(String s) {
                try {
                    // optString returns a non-null fallback for absent keys, so the equals checks
                    // below cannot throw. Malformed JSON lands in the catch block instead.
                    JSONObject jsonObject = new JSONObject(s);
                    String msg = jsonObject.optString("msg");
                    String result = jsonObject.optString("result");
                    if (msg.equals("success")) {
                        //获取accessCode
                        String data = jsonObject.optString("data");
                        // Success is reported with the fixed code 000 and the data field as
                        // payload. The auth page is not finished on this path.
                        if (callback != null) {
                            callback.onResult("000", data);
                        }
                    } else {
                        // Only result 80201 counts as expiry: the listener is told and the login
                        // route opened. Every other failure just closes the auth page.
                        if (result.equals("80201")) {//处理过期状态
                            if (expireCallback != null) {
                                expireCallback.onExpired();
                            }
                            ARouter.getInstance().build("/hualalapay_user/login").navigation();
                        }
                        CtAuth.getInstance().finishAuthActivity();
                    }
                } catch (Exception e) {
                    // A parse failure is handled like expiry but without the callback.
                    e.printStackTrace();
                    ARouter.getInstance().build("/hualalapay_user/login").navigation();
                    CtAuth.getInstance().finishAuthActivity();
                }
            }
        });
    }

    /**
     * 构建授权支持类Activity资源
     */
    private static AuthPageConfig buildPageConfig() {

        // Points the SDK at the app's layouts for the auth page, privacy dialog and policy web
        // page, naming the view that fills each SDK role.
        return new AuthPageConfig.Builder()
                .setAuthActivityLayoutId(R.layout.ct_account_auth_activity_dynamic)
                .setAuthActivityViewIds(R.id.ct_account_nav_goback, R.id.ct_account_desensphone, R.id.ct_account_brand_view,
                        R.id.ct_account_login_btn, R.id.ct_account_login_loading, R.id.ct_account_login_text,
                        R.id.ct_account_other_login_way, R.id.ct_auth_privacy_checkbox, R.id.ct_auth_privacy_text_dynamic)
                .setPrivacyDialogLayoutId(R.layout.ct_account_privacy_dialog_dynamic)
                .setPrivacyDialogViewIds(R.id.ct_account_dialog_privacy_dynamic, R.id.ct_account_dialog_cancel, R.id.ct_account_dialog_confirm)
                .setWebviewActivityLayoutId(R.layout.ct_account_privacy_webview_activity)
                .setWebviewActivityViewIds(R.id.ct_account_webview_goback, R.id.ct_account_progressbar_gradient, R.id.ct_account_webview)
                .setExtendView1(R.id.ll_login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the extra ll_login view opens the self-registration route
                        // instead of the one-tap flow.
                        ARouter.getInstance().build("/hualalapay_user/self_into_register").navigation();
                    }
                }).build();
    }

    private static AuthViewConfig buildViewConfig(final Context context, AuthSettings settings) {
        AuthViewConfig.Builder builder = new AuthViewConfig.Builder();
        if (settings != null) {
            builder
                    .setPageLayoutType(settings.getLayout())
                    .setPageThemeType(settings.getStyle())
                    .setDialogBoxClickDismiss(false)
                    ;

        }

        // Link offsets index into the text. 登录即同意 fills 0 to 4, so 《天翼账号服务与隐私协议》 spans 5 to 18.
        // After 与慧接单 at 18 to 21, 《隐私权政策》 spans 22 to 29. Editing either text means recounting the
        // offsets for both the page and the dialog.
        return builder
                .setPrivacyParentView(R.id.ct_auth_privacy_layout, dpToPx(context, 20))//设置隐私协议布局，用于适配隐私条款处于底部定位时的适配。
                .setPrivacyTextView(R.id.ct_auth_privacy_text_dynamic, "登录即同意《天翼账号服务与隐私协议》与慧接单《隐私权政策》并使用本机号码登录",
                        0xffaaaaaa, 12)//设置隐私协议文字内容
                .setCtAccountPrivacyProtocolLink(5, 18, 0xff5684f3)//设置隐私协议的起始位置与颜色
                .setCustomPrivacyProtocolLink(22, 29, 0xff5684f3, "http://app.example/#/huiPrivacyPolicy", "《隐私权政策》")//设置隐私协议的起始位置与颜色
                .setDialogView(R.id.ct_account_dialog_layout, R.drawable.ct_account_dialog_conner_bg, 0, 0)//设置协议弹窗布局id
                .setDialogPrivacyText(R.id.ct_account_dialog_privacy_dynamic, "登录即同意《天翼账号服务与隐私协议》与慧接单《隐私权政策》",
                        0xd9000000, 16)
                .setDialogCtAccountPrivacyProtocolLink(5, 18, 0xff5684f3)
                .setDialogCustomPrivacyProtocolLink(22, 29, 0xff5684f3, "http://app.example/#/huiPrivacyPolicy", "《隐私权政策》")
                .setPrivacyCheckBox(R.id.ct_auth_privacy_checkbox, getDrawableId(context, "ccop_ct_auth_privacy_checkbox"), -1)
                .setPrivacyWebviewActivity(R.id.ct_account_webview_nav_layout, R.id.ct_account_webview_nav_title)
                .build();
    }

    private static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds dp to whole pixels: 20 dp at density 2.75 gives 55 + 0.5 = 55.5, cast down to 55.
        return (int) (dpValue * density + 0.5f);
    }

    private static int getDrawableId(Context context, String resName) {
        // Resolved by name at run time. getIdentifier returns 0 if no drawable has that name.
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }
}
