// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import java.util.Map;

/**
 * Base of a custom ad network loader that GroMore builds by class name from its console settings. The stand-in
 * GroMore mediates nothing and builds none, so the reports (call...) reach nobody and change nothing.
 */
public abstract class MediationCustomRewardVideoLoader {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {}

    /** 1 client bidding, 2 server bidding; the stand-in configures neither. */
    public int getBiddingType() { return 0; }

    public void onPause() {}

    public void onResume() {}

    public void onDestroy() {}

    public final void callLoadSuccess(float price) {}

    public final void callLoadFail(int code, String message) {}

    public final void callAdVideoCache() {}

    public final void callRewardVideoAdShow() {}

    public final void callRewardVideoAdClick() {}

    public final void callRewardVideoComplete() {}

    public final void callRewardVideoRewardVerify(MediationRewardItem item) {}

    public final void callRewardVideoAdClosed() {}
}
