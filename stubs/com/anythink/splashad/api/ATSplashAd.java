// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import java.util.Map;
import standin.AdPlaceholder;

/** Loads at once (in time); show puts the placeholder in the container: shown, then dismissed after a while. */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private ATAdInfo loaded;

    /**
     * fetchAdTimeout and defaultAdSourceConfig are ignored in this stub. In TopOn, the timeout
     * bounds how long the splash load may take.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
        AdPlaceholder.track(context);
    }

    public void setLocalExtra(Map<String, Object> extra) {}

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {}

    public void loadAd() {
        AdPlaceholder.post(() -> {
            loaded = new ATAdInfo(placementId);
            listener.onAdLoaded(false);
        });
    }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(loaded); }

    public void show(Activity activity, ViewGroup container) {
        final ATAdInfo info = loaded;
        if (info == null) return;
        loaded = null;
        container.addView(AdPlaceholder.view(container.getContext(), () -> {
            listener.onAdShow(info);
            AdPlaceholder.later(() -> listener.onAdDismiss(info, new ATSplashAdExtraInfo()));
        }), new ViewGroup.LayoutParams(-1, -1));
    }
}
