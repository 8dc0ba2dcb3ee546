// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import com.qq.e.ads.cfg.VideoOption;
import java.util.Map;
import standin.AdPlaceholder;

/** Loads at once; show puts up the placeholder screen: opened and exposed, then closed on a tap or after a while. */
public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;
    private Dialog screen;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
        AdPlaceholder.track(activity);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> extra, String token) {
        this(activity, posId, listener);
    }

    /**
     * These two setters drop their argument here, so no video event reaches a listener; GDT
     * applies both.
     */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {}

    public void setVideoOption(VideoOption option) {}

    /**
     * Never calls onNoAD or onVideoCached here; GDT can report either.
     */
    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() { loadAD(); }

    public void show(Activity activity) {
        screen = AdPlaceholder.screen(activity, () -> {
            if (listener == null) return;
            listener.onADOpened();
            listener.onADExposure();
        }, () -> {
            screen = null;
            if (listener != null) listener.onADClosed();
        });
    }

    public void showFullScreenAD(Activity activity) { show(activity); }

    /** Closes a shown placeholder screen. */
    public void close() { AdPlaceholder.close(screen); }

    /** The stand-in has no price. */
    public int getECPM() { return 0; }

    public void setBidECPM(int price) {}

    public void destroy() { listener = null; }
}
