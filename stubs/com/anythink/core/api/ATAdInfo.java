// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.core.api;

import java.util.Collections;
import java.util.Map;

/**
 * What served an ad. In the stand-in the placeholder itself served it: no ad network (firm id 0), the requested
 * placement, no price, no extra info.
 */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) { this.placementId = placementId; }

    public double getEcpm() { return 0; }

    public int getNetworkFirmId() { return 0; }

    /**
     * Gives back the TopOn placement id it was built with, whereas TopOn reports the ad network's
     * own placement id here.
     */
    public String getNetworkPlacementId() { return placementId; }

    public Map<String, Object> getExtInfoMap() { return Collections.emptyMap(); }
}
