// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Map;

/**
 * What served a shown ad. In the stand-in the placeholder itself served it: no ad network name (""), the
 * requested code id as slot, no price ("0"); the rest is unknown (null).
 */
public class MediationAdEcpmInfo {
    private final String slotId;

    public MediationAdEcpmInfo(String slotId) { this.slotId = slotId; }

    public String getSdkName() { return ""; }

    public String getCustomSdkName() { return null; }

    public String getSlotId() { return slotId; }

    public String getEcpm() { return "0"; }

    public int getReqBiddingType() { return 0; }

    public String getErrorMsg() { return null; }

    public String getRequestId() { return null; }

    public String getRitType() { return null; }

    public String getAbTestId() { return null; }

    public String getScenarioId() { return null; }

    public String getSegmentId() { return null; }

    public String getChannel() { return null; }

    public String getSubChannel() { return null; }

    public Map<String, String> getCustomData() { return null; }
}
