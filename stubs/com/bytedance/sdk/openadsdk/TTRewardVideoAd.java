// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdPlaceholder;

/** Show puts up the placeholder screen: shown, then on close the video completes, the reward arrives and the ad closes. */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private final MediationBaseManager mediationManager;

    TTRewardVideoAd(String codeId) {
        mediationManager = new MediationBaseManager(codeId, false, () -> listener = null);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    public void showRewardVideoAd(Activity activity) {
        // Closing always calls onVideoComplete and onRewardArrived(true, 0, new Bundle()), however
        // early. The SDK grants the reward only by its own rules and can report onSkippedVideo.
        AdPlaceholder.screen(activity, () -> { if (listener != null) listener.onAdShow(); }, () -> {
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        });
    }

    public MediationBaseManager getMediationManager() { return mediationManager; }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onSkippedVideo();
        @Deprecated void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }
}
