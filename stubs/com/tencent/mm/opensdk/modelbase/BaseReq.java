// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, WeChat sign-in service), which cannot be had here.
package com.tencent.mm.opensdk.modelbase;

/** A request sent to WeChat. */
public abstract class BaseReq {
}
