// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdPlaceholder;

/** A banner / express ad whose view is a plain placeholder block: render() answers success, the block reports its show. */
public class TTNativeExpressAd {
    private View view;
    private ExpressAdInteractionListener interactionListener;
    private final MediationBaseManager mediationManager;

    TTNativeExpressAd(Context context, String codeId) {
        view = AdPlaceholder.view(context, () -> { if (interactionListener != null && view != null) interactionListener.onAdShow(view, 0); });
        mediationManager = new MediationBaseManager(codeId, true, this::destroy);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { interactionListener = listener; }

    public void render() {
        AdPlaceholder.post(() -> {
            if (interactionListener != null && view != null) interactionListener.onRenderSuccess(view, -1, -2);
        });
    }

    public View getExpressAdView() { return view; }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}

    public MediationBaseManager getMediationManager() { return mediationManager; }

    public void destroy() {
        view = null;
        interactionListener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }
}
