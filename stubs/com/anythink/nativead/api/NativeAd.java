// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.nativead.api;

import android.view.View;
import com.anythink.core.api.ATAdInfo;
import standin.AdPlaceholder;

/** A native ad rendered as a placeholder block, which reports the impression once it is on screen. */
public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventListener listener;

    NativeAd(ATAdInfo info) { this.info = info; }

    public void setNativeEventListener(ATNativeEventListener listener) { this.listener = listener; }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {}

    /** Puts the placeholder into the container (the app passes no view of its own). */
    public void renderAdContainer(final ATNativeAdView container, View selfRenderView) {
        container.removeAllViews();
        container.addView(AdPlaceholder.view(container.getContext(), () -> {
            if (listener != null) listener.onAdImpressed(container, info);
        }));
    }

    /** Binds clicks on the rendered container; the placeholder takes none. */
    public void prepare(ATNativeAdView container, Object prepareInfo) {}

    public void destory() { listener = null; }
}
