// Stand-in for the outside Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import standin.AdPlaceholder;

/**
 * Loads at once; show puts up the placeholder screen over the context (if an activity) or the resumed activity:
 * shown, then on close the video completes, the reward is verified and the ad closes.
 */
public class RewardVideoAd {
    private final Context context;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
        AdPlaceholder.track(context);
    }

    public void load() {
        AdPlaceholder.post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        Activity activity = context instanceof Activity ? (Activity) context : AdPlaceholder.resumedActivity();
        // On close this stub always calls playCompletion, onRewardVerify(true) and onAdClose(1f),
        // however early the screen closes. The SDK verifies the reward by its own rules and can
        // report onAdSkip.
        AdPlaceholder.screen(activity, listener::onAdShow, () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    /** The stand-in has no price level. */
    public String getECPMLevel() { return null; }

    public interface RewardVideoAdListener {
        void onAdLoaded();
        void onAdFailed(String message);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onAdShow();
        void onAdClick();
        void onAdSkip(float playScale);
        void playCompletion();
        void onRewardVerify(boolean rewardVerify);
        void onAdClose(float playScale);
    }
}
