// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private String codeId;
    private int adCount = 1;
    private int imgAcceptedWidth;
    private IMediationAdSlot mediationAdSlot;

    String getCodeId() { return codeId; }

    int getAdCount() { return adCount; }

    public int getImgAcceptedWidth() { return imgAcceptedWidth; }

    public IMediationAdSlot getMediationAdSlot() { return mediationAdSlot; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        public Builder setAdCount(int count) { slot.adCount = count; return this; }

        public Builder setImageAcceptedSize(int width, int height) { slot.imgAcceptedWidth = width; return this; }

        /**
         * This stub ignores this call and setOrientation. The SDK uses the accepted express size
         * when it renders.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) { slot.mediationAdSlot = mediationAdSlot; return this; }

        public AdSlot build() { return slot; }
    }
}
