/*
 * Turns a batch of loaded self-rendered native ad data into mediation native ads and reports the
 * outcome to the owning loader. Each loaded item is wrapped with the task's context and slot and
 * given an extra-info map. Under client bidding it also gets a bid price taken from its eCPM. The
 * finished list goes to callLoadSuccess in a single call, while a no-ad callback becomes
 * callLoadFail.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import app.text2.StringDecoder;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class NativeUnifiedLoadListener implements NativeADUnifiedListener {
    public final NativeLoadTask outer;

    public NativeUnifiedLoadListener(NativeLoadTask task) {
        this.outer = task;
    }

    public void onADLoaded(List<NativeUnifiedADData> list) {
        ArrayList nativeAdList = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            NativeUnifiedADData ad = (NativeUnifiedADData) iterator.next();
            GdtS2SNativeAd s2sNativeAd = new GdtS2SNativeAd(this.outer.context, ad, this.outer.slot);
            Map<String, Object> info = new HashMap<>();
            info.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            info.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            info.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            s2sNativeAd.setMediaExtraInfo(info);
            // The price is set only in client-bidding mode, so under any other bidding type the
            // wrappers carry no price from here.
            if (this.outer.owner.isClientBidding()) {
                double price = ad.getECPM();
                // A negative eCPM is clamped so the reported price is never below zero, for
                // example -1 becomes 0.0.
                if (price < 0.0D) {
                    price = 0.0D;
                }
                s2sNativeAd.setBiddingPrice(price);
            }
            nativeAdList.add(s2sNativeAd);
        }
        GdtS2SCustomerNative owner = this.outer.owner;
        owner.callLoadSuccess((List) nativeAdList);
    }

    public void onNoAD(AdError error) {
        // A null error still produces a failure report, with the fixed code 40000, so the loader
        // always gets an answer.
        if (error != null) {
            this.outer.owner.callLoadFail(error.getErrorCode(), error.getErrorMsg());
        } else {
            this.outer.owner.callLoadFail(40000, StringDecoder.decode("", ""));
        }

    }
}
