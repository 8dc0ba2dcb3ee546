// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    void onRenderSuccess(View view, float width, float height, boolean isExpress);
    void onRenderFail(View view, String msg, int code);
    void onAdClick();
    void onAdShow();
}
