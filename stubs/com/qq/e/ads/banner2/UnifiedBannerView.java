// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import standin.AdPlaceholder;

/** The banner is its own placeholder: a plain grey strip that reports exposure once it is on screen. */
public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;
    private boolean exposed;

    /**
     * posId is ignored and onNoAD never fires; GDT requests by that id and reports onNoAD when
     * unfilled.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(Math.round(60 * getResources().getDisplayMetrics().density));
    }

    public void loadAD() { AdPlaceholder.post(() -> { if (listener != null) listener.onADReceive(); }); }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && listener != null) { exposed = true; AdPlaceholder.post(() -> { if (listener != null) listener.onADExposure(); }); }
    }

    public void destroy() { listener = null; }
}
