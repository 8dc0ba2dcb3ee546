// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.network.baidu;

import com.baidu.mobads.sdk.api.BDAdConfig;

/** TopOn's Baidu adapter set-up: the stand-in starts no Baidu SDK through TopOn, so it only takes the builder. */
public class BaiduATInitManager {
    private static final BaiduATInitManager INSTANCE = new BaiduATInitManager();

    public static BaiduATInitManager getInstance() { return INSTANCE; }

    public void setBDAdConfigBuilder(BDAdConfig.Builder builder) {}
}
