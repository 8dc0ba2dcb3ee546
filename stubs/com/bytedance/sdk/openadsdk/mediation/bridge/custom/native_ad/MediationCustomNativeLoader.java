// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import java.util.List;
import java.util.Map;

/**
 * Base of a custom ad network loader that GroMore builds by class name from its console settings. The stand-in
 * GroMore mediates nothing and builds none, so the reports (call...) reach nobody and change nothing.
 */
public abstract class MediationCustomNativeLoader {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {}

    /** 1 client bidding, 2 server bidding; the stand-in configures neither. */
    public int getBiddingType() { return 0; }

    /** Self-rendered or express: the stand-in configures neither. */
    public boolean isNativeAd() { return false; }

    public boolean isExpressRender() { return false; }

    /** The server-bidding ad markup; there is none without a bid. */
    public String getAdm() { return null; }

    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {}

    public final void callLoadFail(int code, String message) {}
}
