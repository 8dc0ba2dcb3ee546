// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, WeChat sign-in service), which cannot be had here.
package com.tencent.mm.opensdk.modelbase;

/** WeChat's answer to a request. */
public abstract class BaseResp {
    /** Answer codes, as the callers' comments give them: 0 success, -2 user cancelled, -4 auth denied. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}
