// Stand-in for the WeChat app behind IWXAPI: sign-in answers with a new code, share answers as sent, pay answers unpaid (user cancelled).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

/**
 * The answer goes back the way WeChat sends it: by starting the app's own entry activity
 * (&lt;package&gt;.wxapi.WXEntryActivity, pay results to WXPayEntryActivity when the app has one),
 * whose handleIntent call reads the extras below back into a response.
 */
class WeChatAppStandIn implements IWXAPI {

    private static final String EXTRA_COMMAND = "wechat_stand_in.command";
    private static final String EXTRA_ERR_CODE = "wechat_stand_in.err_code";
    private static final String EXTRA_TRANSACTION = "wechat_stand_in.transaction";
    private static final String EXTRA_CODE = "wechat_stand_in.code";
    private static final String EXTRA_STATE = "wechat_stand_in.state";
    private static final String EXTRA_PREPAY_ID = "wechat_stand_in.prepay_id";

    private final Context context;

    WeChatAppStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        // Always true; nothing is registered.
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always true, whether or not the real app is installed.
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Answers at once by starting the app's own entry activity instead of opening the real
        // app, so no user step happens.
        Intent answer = new Intent();
        answer.putExtra(EXTRA_COMMAND, req.getType());
        answer.putExtra(EXTRA_TRANSACTION, req.transaction);
        if (req instanceof SendAuth.Req) {
            answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            // Random 32 hex digits, not a code the real service issued.
            answer.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
            answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            return deliver(answer, "WXEntryActivity");
        } else if (req instanceof SendMessageToWX.Req) {
            answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            return deliver(answer, "WXEntryActivity");
        } else if (req instanceof PayReq) {
            // No payment can be made here: the user is taken to have cancelled.
            answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            answer.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            return deliver(answer, "WXPayEntryActivity") || deliver(answer, "WXEntryActivity");
        }
        // Any other request type gets no answer and false.
        return false;
    }

    private boolean deliver(Intent answer, String activityName) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(answer).setClassName(packageName, packageName + ".wxapi." + activityName);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_COMMAND)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(EXTRA_CODE);
                authResp.state = intent.getStringExtra(EXTRA_STATE);
                resp = authResp;
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                PayResp payResp = new PayResp();
                payResp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                resp = payResp;
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        if (handler != null) {
            handler.onResp(resp);
        }
        return true;
    }
}
