// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk.mediation.custom;

import java.util.Map;

public interface MediationRewardItem {
    boolean rewardVerify();
    float getAmount();
    String getRewardName();
    Map<String, Object> getCustomData();
}
