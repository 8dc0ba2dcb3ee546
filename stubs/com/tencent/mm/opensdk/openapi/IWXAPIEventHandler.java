// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, WeChat sign-in service), which cannot be had here.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Implemented by the app's wxapi.WXEntryActivity, which {@link IWXAPI#handleIntent} hands WeChat's answer. */
public interface IWXAPIEventHandler {
    /**
     * The real interface also has onReq, which this stub leaves out.
     */
    void onResp(BaseResp resp);
}
