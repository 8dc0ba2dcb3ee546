// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk.mediation;

public interface MediationConstant {
    enum AdIsReadyStatus { AD_IS_READY, AD_IS_NOT_READY }
}
