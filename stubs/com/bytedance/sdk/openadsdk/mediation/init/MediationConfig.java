// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

/** Mediation settings: taken as given; the stand-in mediates nothing. */
public class MediationConfig {
    public static class Builder {
        public Builder setPublisherDid(String did) { return this; }

        public Builder setOpenAdnTest(boolean open) { return this; }

        public Builder setCustomLocalConfig(JSONObject config) { return this; }

        public MediationConfig build() { return new MediationConfig(); }
    }
}
