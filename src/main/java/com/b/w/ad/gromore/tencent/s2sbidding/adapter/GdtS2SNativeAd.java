/*
 * Wraps one GDT self-rendered ad for GroMore's custom native bridge and keeps its context, ad data
 * and slot. The constructor registers a listener on the ad data, so GDT exposure and click events
 * become callAdShow and callAdClick calls with no further setup. When GroMore destroys the
 * wrapper, onDestroy releases the GDT data.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

// One self-rendered GDT ad handed to GroMore: its exposure and clicks are reported to GroMore.
class GdtS2SNativeAd extends MediationCustomNativeAd {
    public final Context context;
    public final NativeUnifiedADData adData;
    public final AdSlot slot;

    public GdtS2SNativeAd(Context context, NativeUnifiedADData adData, AdSlot slot) {
        this.context = context;
        this.adData = adData;
        this.slot = slot;
        adData.setNativeAdEventListener(new NativeADEventListener() {
            public void onADExposed() {
                callAdShow();
            }

            public void onADClicked() {
                callAdClick();
            }

            public void onADError(AdError error) {
            }

            public void onADStatusChanged() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // GroMore's destroy is the only point in this class where the GDT ad data is released.
        adData.destroy();
    }
}
