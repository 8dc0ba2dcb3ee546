// Stand-in for the outside Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.baidu.mobads.sdk.api;

/** Request settings: taken as given; the placeholder needs none of them. */
public class RequestParameters {
    public static class Builder {
        public Builder setWidth(int width) { return this; }

        public Builder setHeight(int height) { return this; }

        public Builder addExtra(String key, String value) { return this; }

        public Builder downloadAppConfirmPolicy(int policy) { return this; }

        public RequestParameters build() { return new RequestParameters(); }
    }
}
