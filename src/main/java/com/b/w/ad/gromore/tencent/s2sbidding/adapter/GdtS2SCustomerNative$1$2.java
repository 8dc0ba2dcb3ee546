/*
 * Wraps loaded express native ad views as mediation ads, reports the batch to the owning loader,
 * and later forwards each view's click, exposure, render and close events to its wrapper. The
 * view-to-wrapper map filled during loading is what links those later callbacks to the right
 * wrapper. Client bidding adds a clamped eCPM price, just as on the self-rendered path.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import app.text2.StringDecoder;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NativeExpressLoadListener implements NativeExpressAD.NativeExpressADListener {
    public final NativeLoadTask outer;
    /**
     * Keys are the SDK views and values their wrappers. Entries are added as views load and
     * dropped when a view closes, so an event for an unknown or closed view finds nothing and is
     * ignored.
     */
    public Map<NativeExpressADView, GdtS2SNativeExpressAd> expressAds;

    public NativeExpressLoadListener(NativeLoadTask task) {
        this.outer = task;
        this.expressAds = new HashMap<>();
    }

    public void onADLoaded(List<NativeExpressADView> list) {
        ArrayList nativeAdList = new ArrayList();

        for (NativeExpressADView view : list) {
            GdtS2SNativeExpressAd ad = new GdtS2SNativeExpressAd(view, this.outer.slot);
            Map<String, Object> info = new HashMap<>();
            info.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            info.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            info.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            ad.setMediaExtraInfo(info);
            if (this.outer.owner.isClientBidding()) {
                double price = view.getECPM();
                // A negative eCPM is reported as 0.0.
                if (price < 0.0D) {
                    price = 0.0D;
                }
                ad.setBiddingPrice(price);
            }
            // Each wrapper is registered before callLoadSuccess runs, so events that arrive right
            // after success can already find it.
            this.expressAds.put(view, ad);
            nativeAdList.add(ad);
        }
        this.outer.owner.callLoadSuccess(nativeAdList);
    }

    public void onNoAD(AdError error) {
        if (error != null) {
            this.outer.owner.callLoadFail(error.getErrorCode(), error.getErrorMsg());
        } else {
            // The fallback code 40000 keeps a failure report going out even when the SDK gives no
            // error object.
            this.outer.owner.callLoadFail(40000, StringDecoder.decode("", ""));
        }
    }

    public void onADClicked(NativeExpressADView view) {
        GdtS2SNativeExpressAd ad = this.expressAds.get(view);
        if (ad != null) {
            ad.callAdClick();
        }
    }

    public void onADExposure(NativeExpressADView view) {
        GdtS2SNativeExpressAd ad = this.expressAds.get(view);
        if (ad != null) {
            ad.callAdShow();
        }
    }

    public void onRenderSuccess(NativeExpressADView view) {
        GdtS2SNativeExpressAd ad = this.expressAds.get(view);
        if (ad != null) {
            ad.callRenderSuccess(-1.0F, -2.0F);
        }
    }

    public void onRenderFail(NativeExpressADView view) {
        GdtS2SNativeExpressAd ad = this.expressAds.get(view);
        if (ad != null) {
            // Render failures carry the fixed code 99999 along with the view itself.
            ad.callRenderFail(view, 99999, StringDecoder.decode("", ""));
        }
    }

    public void onADClosed(NativeExpressADView view) {
        GdtS2SNativeExpressAd ad = this.expressAds.get(view);
        if (ad != null) {
            // The wrapper is destroyed on close. The removal below runs even when no wrapper was
            // found, so the map never keeps a closed view.
            ad.onDestroy();
        }
        this.expressAds.remove(view);
    }

    public void onADLeftApplication(NativeExpressADView view) {
    }
}
