// Stand-in for the outside Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.baidu.mobads.sdk.api;

/** Content-feed request settings: taken as given; the stand-in's feed holds no items. */
public class CPUAdRequest {
    public static class Builder {
        public Builder setDownloadAppConfirmPolicy(int policy) { return this; }

        public Builder setCustomUserId(String userId) { return this; }

        public Builder setLpDarkMode(boolean dark) { return this; }

        public Builder setLpFontSize(CpuLpFontSize size) { return this; }

        public CPUAdRequest build() { return new CPUAdRequest(); }
    }
}
