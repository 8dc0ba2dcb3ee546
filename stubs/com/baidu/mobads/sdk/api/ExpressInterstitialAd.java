// Stand-in for the outside Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import standin.AdPlaceholder;

/** Loads at once; show puts up the placeholder screen: exposed, then closed on a tap or after a while. */
public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) { AdPlaceholder.track(context); }

    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }

    /**
     * Loading always succeeds in this stub. The SDK can instead report onAdFailed or onNoAd, which
     * this stub never calls.
     */
    public void load() {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        AdPlaceholder.screen(activity, () -> { if (listener != null) listener.onADExposed(); },
                () -> { if (listener != null) listener.onAdClose(); });
    }

    /** The stand-in has no price level. */
    public String getECPMLevel() { return null; }
}
