// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdPlaceholder;

/** A banner / express ad whose view is a plain placeholder block. */
public class TTNativeExpressAd {
    private View view;
    private final MediationBaseManager mediationManager;

    TTNativeExpressAd(Context context, String codeId) {
        view = AdPlaceholder.view(context, null);
        mediationManager = new MediationBaseManager(codeId, true, this::destroy);
    }

    public View getExpressAdView() { return view; }

    /**
     * This method is empty here, and no dislike or ExpressAdInteractionListener callback ever
     * fires in this stub. The SDK reports dislike choices and render and show events through them.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}

    public MediationBaseManager getMediationManager() { return mediationManager; }

    public void destroy() { view = null; }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }
}
