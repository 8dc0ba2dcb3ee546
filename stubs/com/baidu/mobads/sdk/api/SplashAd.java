// Stand-in for the outside Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import standin.AdPlaceholder;

/** Loads at once; show puts the placeholder in the container: presented and exposed, then dismissed after a while. */
public class SplashAd {
    private SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
        AdPlaceholder.track(context);
    }

    /**
     * Loading always succeeds here, so onAdFailed is never called. The SDK reports failed or empty
     * loads through it.
     */
    public void load() {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        container.addView(AdPlaceholder.view(container.getContext(), () -> {
            if (listener == null) return;
            listener.onAdPresent();
            listener.onAdExposed();
            AdPlaceholder.later(() -> { if (listener != null) listener.onAdDismissed(); });
        }), new ViewGroup.LayoutParams(-1, -1));
    }

    /** The stand-in has no price level. */
    public String getECPMLevel() { return null; }

    public void destroy() { listener = null; }
}
