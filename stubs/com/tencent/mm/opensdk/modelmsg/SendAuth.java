// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, WeChat sign-in service), which cannot be had here.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Sign-in with WeChat: the request (scope, state) and its answer (code, state). */
public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
