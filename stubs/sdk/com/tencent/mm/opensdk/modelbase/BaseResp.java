// Stand-in for the WeChat OpenSDK response base (com.tencent.mm.opensdk.modelbase.BaseResp), as handed to the app's entry activity.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String transaction;

    public abstract int getType();

    /**
     * Only two codes exist here; the real SDK defines more.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
