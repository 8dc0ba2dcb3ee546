/*
 * Native ad loader for the mediation layer. load hands a NativeLoadTask to S2SThreadUtils, and
 * that task and its listeners call back into this class for flags, the bid token and the ad size.
 * Bidding mode is read from getBiddingType, and receiveBidResult only passes through to the
 * parent.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import app.text2.StringDecoder;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.nativ.ADSize;

import java.util.Map;

public class GdtS2SCustomerNative extends MediationCustomNativeLoader {

    public static final String logTag = StringDecoder.decode("", "") + "GdtS2SCustomerNative";

    public boolean isClientBidding() {
        // Bidding type 1 means client bidding, in which the listeners attach an eCPM price to each
        // ad.
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        // Bidding type 2 means server bidding, in which the load task passes getAdm to the SDK
        // constructors.
        return getBiddingType() == 2;
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extraOffer) {
        super.receiveBidResult(win, winPrice, loseReason, extraOffer);
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // The load itself runs inside the task given to S2SThreadUtils.execute. Results come back
        // through callLoadSuccess or callLoadFail.
        S2SThreadUtils.execute(new NativeLoadTask(this, context, adSlot, serviceConfig));
    }

    public final ADSize getAdSize(AdSlot adSlot) {
        // The default is full width with automatic height. A slot width of 300 gives 300 wide with
        // automatic height, while a width of 0 keeps the default.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        if (adSlot.getImgAcceptedWidth() > 0) {
            adSize = new ADSize(adSlot.getImgAcceptedWidth(), ADSize.AUTO_HEIGHT);
        }
        return adSize;
    }
}
