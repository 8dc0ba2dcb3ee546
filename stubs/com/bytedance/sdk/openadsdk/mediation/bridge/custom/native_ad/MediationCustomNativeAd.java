// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;
import java.util.Map;

/** One ad a custom native loader hands to GroMore; see MediationCustomNativeLoader: its reports reach nobody. */
public abstract class MediationCustomNativeAd {
    public void setMediaExtraInfo(Map<String, Object> info) {}

    public void setBiddingPrice(double price) {}

    public final void callAdClick() {}

    public final void callAdShow() {}

    public final void callRenderSuccess(float width, float height) {}

    public final void callRenderFail(View view, int code, String message) {}

    public void onDestroy() {}
}
