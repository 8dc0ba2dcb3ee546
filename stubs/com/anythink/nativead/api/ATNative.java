// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.nativead.api;

import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import java.util.Map;
import standin.AdPlaceholder;

/** A request answers on the main looper with one placeholder native ad. */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
        AdPlaceholder.track(context);
    }

    public void setLocalExtra(Map<String, Object> extra) {}

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {}

    /**
     * Never calls onNativeAdLoadFail, while a TopOn request can fail and report through it.
     */
    public void makeAdRequest() {
        AdPlaceholder.post(() -> {
            nativeAd = new NativeAd(new ATAdInfo(placementId));
            listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() { return nativeAd; }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(nativeAd != null ? new ATAdInfo(placementId) : null); }
}
