// Stand-in for the outside Kuaishou ad SDK (com.kwad.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.kwad.sdk.api;

import android.app.Activity;
import standin.AdPlaceholder;

/** Show puts up the placeholder screen: the video starts, then on close it ends and the page is dismissed. */
public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {}

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }

    /**
     * The config is ignored and skip, click or play error is never reported here, unlike
     * Kuaishou's SDK.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdPlaceholder.screen(activity, () -> { if (listener != null) listener.onVideoPlayStart(); }, () -> {
            if (listener == null) return;
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }

    /** The stand-in has no price. */
    public int getECPM() { return 0; }

    public interface FullScreenVideoAdInteractionListener {
        void onVideoPlayStart();
        void onVideoPlayEnd();
        void onVideoPlayError(int code, int extra);
        void onSkippedVideo();
        void onAdClicked();
        void onPageDismiss();
    }
}
