// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import standin.AdPlaceholder;

/** Fetches at once; showAd puts the placeholder in the container: presented and exposed, then dismissed after a while. */
public class SplashAD {
    /** How long a fetched splash stays usable. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private final SplashADListener listener;

    /**
     * fetchDelay, the fetch time limit in the real SDK, is ignored here, and onADTick is never
     * sent.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
        AdPlaceholder.track(context);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() { AdPlaceholder.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS)); }

    public void showAd(ViewGroup container) {
        container.addView(AdPlaceholder.view(container.getContext(), () -> {
            listener.onADPresent();
            listener.onADExposure();
            AdPlaceholder.later(listener::onADDismissed);
        }), new ViewGroup.LayoutParams(-1, -1));
    }

    public void setBidECPM(int price) {}
}
