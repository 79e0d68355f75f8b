/*
 * Receives the result of a WeChat payment. The activity passes its launching intent, and any later
 * one, to the WeChat SDK, which calls back into onReq or onResp. A successful pay response is
 * posted on the app EventBus as a tag_weixin_pay_success event, and the activity finishes itself
 * after handling any response.
 */
package com.pelvatix.huijiedan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvatix.base.event.Event;
import com.pelvatix.base.event.EventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created first because both handleIntent calls below depend on it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",
                false);
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            // An exception from handling the launch intent is only printed, so onCreate still
            // completes.
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the newest intent instead of the one that first
        // started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay-type responses with errCode 0 post the event; every other type or code goes
        // straight to finish without notifying anyone.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                EventBus.Companion.getInstance().post(new Event("tag_weixin_pay_success", ""));
            }
        }
        finish();
    }
}
