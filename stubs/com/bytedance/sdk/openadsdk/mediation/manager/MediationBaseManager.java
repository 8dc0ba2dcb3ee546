// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

/** The mediation side of a loaded ad: the stand-in asked no other network, so there are no load infos. */
public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;
    private final boolean express;
    private Runnable onDestroy;

    public MediationBaseManager(String slotId, boolean express, Runnable onDestroy) {
        this.showEcpm = new MediationAdEcpmInfo(slotId);
        this.express = express;
        this.onDestroy = onDestroy;
    }

    public List<MediationAdLoadInfo> getAdLoadInfo() { return Collections.emptyList(); }

    public MediationAdEcpmInfo getShowEcpm() { return showEcpm; }

    public boolean isExpress() { return express; }

    public void destroy() {
        if (onDestroy != null) onDestroy.run();
        onDestroy = null;
    }
}
