// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import standin.AdPlaceholder;

/** The banner is its own placeholder: a plain grey strip that reports its show once it is on screen. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo loaded;
    private boolean shown;

    public ATBannerView(Context context) {
        super(AdPlaceholder.context(context));
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(Math.round(60 * getResources().getDisplayMetrics().density));
    }

    public void setPlacementId(String placementId) { this.placementId = placementId; }

    public void setBannerAdListener(ATBannerListener listener) { this.listener = listener; }

    /**
     * Always loads in this stub. A TopOn banner load can fail and report onBannerFailed, which
     * this stub never calls.
     */
    public void loadAd() {
        AdPlaceholder.post(() -> {
            loaded = new ATAdInfo(placementId);
            if (listener != null) listener.onBannerLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(loaded); }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shown || loaded == null) return;
        shown = true;
        AdPlaceholder.post(() -> { if (listener != null) listener.onBannerShow(loaded); });
    }

    public void destroy() { listener = null; }
}
