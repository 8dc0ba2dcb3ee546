// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

/** The settings are taken as given; the stand-in needs none of them to serve its placeholders. */
public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }

        public Builder appName(String appName) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder directDownloadNetworkType(int... networkTypes) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public Builder customController(TTCustomController controller) { return this; }

        public Builder useMediation(boolean use) { return this; }

        public Builder setMediationConfig(MediationConfig config) { return this; }

        public Builder themeStatus(int status) { return this; }

        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
