/*
 * Wraps one GDT express ad view for GroMore's custom native bridge. It keeps the view and slot,
 * registers no listener of its own, and destroys the GDT view when GroMore destroys the ad.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;

// One express GDT ad handed to GroMore; NativeExpressLoadListener reports its render, exposure and clicks.
class GdtS2SNativeExpressAd extends MediationCustomNativeAd {
    public final NativeExpressADView view;
    public final AdSlot slot;

    public GdtS2SNativeExpressAd(NativeExpressADView view, AdSlot slot) {
        this.view = view;
        this.slot = slot;
    }

    @Override
    public void onDestroy() {
        view.destroy();
    }
}
