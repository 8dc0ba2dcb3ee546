// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdPlaceholder;

/** Show puts up the placeholder screen: shown, then on close the video completes and the ad closes. */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private final MediationBaseManager mediationManager;

    TTFullScreenVideoAd(String codeId) {
        mediationManager = new MediationBaseManager(codeId, false, () -> listener = null);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }

    public void showFullScreenVideoAd(Activity activity) {
        // Closing always reports onVideoComplete, and onSkippedVideo never fires here. The SDK
        // calls onSkippedVideo when the user skips.
        AdPlaceholder.screen(activity, () -> { if (listener != null) listener.onAdShow(); }, () -> {
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public MediationBaseManager getMediationManager() { return mediationManager; }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }
}
