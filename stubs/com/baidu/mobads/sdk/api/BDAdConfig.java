// Stand-in for the outside Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.baidu.mobads.sdk.api;

/** SDK settings: taken as given; the stand-in needs none of them. */
public class BDAdConfig {
    public static class Builder {
        public Builder putExtraParam(String key, String value) { return this; }
    }
}
