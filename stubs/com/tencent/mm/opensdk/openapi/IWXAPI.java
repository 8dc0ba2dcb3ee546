// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, WeChat sign-in service), which cannot be had here.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent that started the app's wxapi.WXEntryActivity; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
