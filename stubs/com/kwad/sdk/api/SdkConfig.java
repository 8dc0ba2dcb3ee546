// Stand-in for the outside Kuaishou ad SDK (com.kwad.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.kwad.sdk.api;

/** SDK settings: taken as given; the stand-in needs none of them. */
public class SdkConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }

        public Builder debug(boolean debug) { return this; }

        public SdkConfig build() { return new SdkConfig(); }
    }
}
