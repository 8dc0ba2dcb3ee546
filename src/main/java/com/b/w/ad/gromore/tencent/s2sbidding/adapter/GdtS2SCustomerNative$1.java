/*
 * Runs one native ad load on behalf of the loader, choosing the SDK entry point from the loader's
 * flags and the bidding type. The self-rendered path builds a unified ad, applies any positive
 * video duration limits read from the slot, and requests one ad. The express path builds an
 * express ad sized from the slot and requests one ad. Results come back through the matching
 * listener, which holds this task to reach the owner, context and slot.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

// Loads either a self-rendered or an express native ad, depending on the loader's mode.
class NativeLoadTask implements Runnable {
    public final GdtS2SCustomerNative owner;
    public final Context context;
    public final AdSlot slot;
    public final MediationCustomServiceConfig config;

    public NativeLoadTask(GdtS2SCustomerNative owner, Context context, AdSlot slot, MediationCustomServiceConfig config) {
        this.owner = owner;
        this.context = context;
        this.slot = slot;
        this.config = config;
    }

    /**
     * The self-rendered check comes first, so if both flags are true only the unified ad is
     * loaded.
     */
    public void run() {
        if (this.owner.isNativeAd()) {
            NativeUnifiedLoadListener loadListener = new NativeUnifiedLoadListener(this);
            NativeUnifiedAD gdtNativeUnifiedAd;
            // Under server bidding the loader's adm value is also passed to the SDK constructor.
            if (this.owner.isServerBidding()) {
                gdtNativeUnifiedAd = new NativeUnifiedAD(this.context, this.config.getADNNetworkSlotId(), loadListener, this.owner.getAdm());
            } else {
                gdtNativeUnifiedAd = new NativeUnifiedAD(this.context, this.config.getADNNetworkSlotId(), loadListener);
            }

            int maxDuration = GdtS2SUtils.getMaxVideoDuration(this.slot);
            int minDuration = GdtS2SUtils.getMinVideoDuration(this.slot);
            // A zero or negative duration from the slot leaves the SDK's default limit unchanged.
            if (maxDuration > 0) {
                gdtNativeUnifiedAd.setMaxVideoDuration(maxDuration);
            }

            if (minDuration > 0) {
                gdtNativeUnifiedAd.setMinVideoDuration(minDuration);
            }

            gdtNativeUnifiedAd.loadData(1);
        } else if (this.owner.isExpressRender()) {
            NativeExpressLoadListener embeddedListener = new NativeExpressLoadListener(this);
            NativeExpressAD nativeExpressAD;
            if (this.owner.isServerBidding()) {
                nativeExpressAD = new NativeExpressAD(this.context, this.owner.getAdSize(this.slot), this.config.getADNNetworkSlotId(), embeddedListener, this.owner.getAdm());
            } else {
                nativeExpressAD = new NativeExpressAD(this.context, this.owner.getAdSize(this.slot), this.config.getADNNetworkSlotId(), embeddedListener);
            }
            nativeExpressAD.loadAD(1);
        }
    }
}
