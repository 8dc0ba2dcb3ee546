// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import standin.AdPlaceholder;

/** The express ad is its own placeholder: a plain grey block that reports exposure once it is on screen. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(Math.round(60 * getResources().getDisplayMetrics().density));
    }

    /**
     * Always reports onRenderSuccess, unlike the real view, which renders the ad and can report
     * onRenderFail.
     */
    public void render() { AdPlaceholder.post(() -> listener.onRenderSuccess(this)); }

    public void destroy() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    /** The stand-in has no price. */
    public int getECPM() { return 0; }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) { exposed = true; AdPlaceholder.post(() -> listener.onADExposure(this)); }
    }
}
