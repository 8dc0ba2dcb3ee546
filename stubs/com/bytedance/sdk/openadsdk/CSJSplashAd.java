// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdPlaceholder;

/** A splash whose view is a placeholder block: once on screen it is shown, and closes after a while. */
public class CSJSplashAd {
    private SplashAdListener listener;
    private final View view;
    private final MediationBaseManager mediationManager;

    CSJSplashAd(Context context, String codeId) {
        // onSplashAdClick never fires in this stub, though the SDK reports taps on the splash
        // through it.
        view = AdPlaceholder.view(context, () -> {
            if (listener != null) listener.onSplashAdShow(this);
            AdPlaceholder.later(() -> { if (listener != null) listener.onSplashAdClose(this, 0); });
        });
        mediationManager = new MediationBaseManager(codeId, false, () -> listener = null);
    }

    public View getSplashView() { return view; }

    public void setSplashAdListener(SplashAdListener listener) { this.listener = listener; }

    public MediationBaseManager getMediationManager() { return mediationManager; }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
