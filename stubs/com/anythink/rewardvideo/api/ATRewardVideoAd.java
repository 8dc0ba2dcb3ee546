// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import java.util.Map;
import standin.AdPlaceholder;

/** Loads at once; show puts up the placeholder screen: play starts, then on close it ends, rewards and closes. */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdInfo loaded;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
        AdPlaceholder.track(context);
    }

    public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }

    /** Extra data the real service passes on to the server-side reward callback; the stand-in has no server. */
    public void setLocalExtra(Map<String, Object> extra) {}

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {}

    /**
     * Always loads in this stub. A TopOn load can fail and report onRewardedVideoAdFailed, which
     * this stub never calls.
     */
    public void load() {
        AdPlaceholder.post(() -> {
            loaded = new ATAdInfo(placementId);
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(loaded); }

    public void show(Activity activity) {
        final ATAdInfo info = loaded;
        if (info == null) return;
        loaded = null;
        AdPlaceholder.screen(activity, () -> { if (listener != null) listener.onRewardedVideoAdPlayStart(info); }, () -> {
            if (listener == null) return;
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
