/*
 * Passes each intent it receives to the WeChat API, which calls back onReq or onResp; both
 * callbacks finish the page. A successful sign-in response stores its code in the shared
 * AppConfig.pendingValue.
 */
package com.teldero.wisewalk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config.AppConfig;

/**
 * WeChat hands its answers to this activity. A sign-in code is left in AppConfig.pendingValue,
 * where the screen that asked for it picks it up in onResume.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWxIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleWxIntent reads the new one, not the intent that
        // first started the activity.
        setIntent(intent);
        handleWxIntent();
    }

    public final void handleWxIntent() {
        // An intent without a WeChat answer calls no onResp, so the page closes here.
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful sign-in response writes the code. Cancelled or failed sign-ins and
        // other response types leave pendingValue unchanged.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AppConfig.pendingValue = ((SendAuth.Resp) resp).code;
        }
        finish();
    }
}
