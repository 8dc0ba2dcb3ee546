// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import java.util.HashMap;
import standin.AdPlaceholder;

/** Loads at once; show puts up the placeholder screen: shown, then on close the video completes, rewards and closes. */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
        AdPlaceholder.track(context);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        AdPlaceholder.screen(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    /** The stand-in has no price. */
    public int getECPM() { return 0; }

    /**
     * The bid price is ignored in this stub.
     */
    public void setBidECPM(int price) {}
}
