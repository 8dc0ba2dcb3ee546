// Stand-in for the outside Kuaishou ad SDK (com.kwad.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import standin.AdPlaceholder;

/** A feed ad whose view is a placeholder block that reports its show once it is on screen. */
public class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {}

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    /**
     * Only onAdShow fires here; clicks and dislikes go unreported, unlike Kuaishou's feed view.
     */
    public View getFeedView(Context context) {
        return AdPlaceholder.view(context, () -> { if (listener != null) listener.onAdShow(); });
    }

    /** The stand-in has no price. */
    public int getECPM() { return 0; }

    public interface AdInteractionListener {
        void onAdShow();
        void onAdClicked();
        void onDislikeClicked();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}
