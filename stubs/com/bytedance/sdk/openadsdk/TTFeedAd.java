// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdPlaceholder;

/** A feed ad rendered as an express placeholder block: render() answers success, the block reports its show. */
public class TTFeedAd {
    private View view;
    private MediationExpressRenderListener renderListener;
    private final MediationBaseManager mediationManager;

    TTFeedAd(Context context, String codeId) {
        view = AdPlaceholder.view(context, () -> { if (renderListener != null) renderListener.onAdShow(); });
        mediationManager = new MediationBaseManager(codeId, true, this::destroy);
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) { renderListener = listener; }

    public void render() {
        AdPlaceholder.post(() -> {
            if (renderListener != null && view != null) renderListener.onRenderSuccess(view, -1, -2, true);
        });
    }

    public View getAdView() { return view; }

    /**
     * This method is empty in this stub, so the dislike callback never fires. The SDK reports the
     * user's dislike choice through it.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}

    public MediationBaseManager getMediationManager() { return mediationManager; }

    public void destroy() {
        view = null;
        renderListener = null;
    }
}
