/*
 * Builds the China Unicom login page config. It sets a custom full-screen layout with its view ids
 * and a web page layout for agreements. It adds an extra view that leads to self-registration, and
 * two privacy entries linked in the same blue. buildConfig keeps no state and builds a new config
 * on each call.
 */
package com.sytarex.auth;

import android.graphics.Color;
import android.view.View;

import com.sytarex.R;
import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.PrivacyItem;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 联通统一登录界面
 */
public class UnicomLoginPage {

    public static LoginPageConfig buildConfig() {
        List<PrivacyItem> privacylist = new ArrayList<>();//需要为com.unicom.xiaowo.account.shield.PrivacyItem集合
        PrivacyItem item = new PrivacyItem();
        item.setTitlle("《慧接单用户服务协议》");
        item.setLink("http://app.example/#/huiServiceContract");
        // Color.parseColor throws IllegalArgumentException on a malformed string, so this hex
        // value must stay valid.
        item.setColor(Color.parseColor("#5684F3"));

        PrivacyItem item1 = new PrivacyItem();
        item1.setTitlle("《慧接单隐私权政策》");
        item1.setLink("http://app.example/#/huiPrivacyPolicy");
        item1.setColor(Color.parseColor("#5684F3"));

        // The service contract is added before the privacy policy, so the list holds them in that
        // order.
        privacylist.add(item);
        privacylist.add(item1);

        return new LoginPageConfig.Builder()
                .setDialogTheme(false, 300, 350, 0, 0, false)//true即使用弹窗模式
                .setAuthActivityLayoutId(R.layout.unicom_activity_login)
                .setAuthActivityViewIds(R.id.unicom_login_nav_back, R.id.unicom_login_number, R.id.unicom_login_provider, R.id.unicom_login_submit_layout, R.id.unicom_login_submit_loading, R.id.unicom_login_switch_tv, R.id.unicom_login_checkbox,
                        R.id.unicom_login_agreement)
                .setWebviewActivityLayoutId(R.layout.unicom_activity_agreement)
                .setWebviewActivityViewIds(R.id.unicom_login_web_nav_iv, R.id.unicom_login_webview)
                .setExtendView(R.id.ll_login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same self-registration route as the extra view on the telecom page.
                        ARouter.getInstance().build("/hualalapay_user/self_into_register").navigation();
                    }
                })
                .setPrivacyList(privacylist).build();
    }

}
