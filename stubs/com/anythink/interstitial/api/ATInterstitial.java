// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import standin.AdPlaceholder;

/** Loads at once; show puts up the placeholder screen: shown, then closed on a tap or after a while. */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdInfo loaded;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
        AdPlaceholder.track(context);
    }

    public void setAdListener(ATInterstitialListener listener) { this.listener = listener; }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {}

    /**
     * Always loads in this stub. A TopOn load can fail and report onInterstitialAdLoadFail, which
     * is never called here.
     */
    public void load() {
        AdPlaceholder.post(() -> {
            loaded = new ATAdInfo(placementId);
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(loaded); }

    public void show(Activity activity) {
        final ATAdInfo info = loaded;
        if (info == null) return;
        loaded = null;
        AdPlaceholder.screen(activity, () -> { if (listener != null) listener.onInterstitialAdShow(info); },
                () -> { if (listener != null) listener.onInterstitialAdClose(info); });
    }
}
