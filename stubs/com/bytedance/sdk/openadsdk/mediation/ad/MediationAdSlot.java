// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot implements IMediationAdSlot {
    private boolean muted;
    private final Map<String, Object> extras = new HashMap<>();

    @Override public boolean isMuted() { return muted; }

    @Override public Map<String, Object> getExtraObject() { return extras; }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMuted(boolean muted) { slot.muted = muted; return this; }

        /**
         * setVolume and setBidNotify drop their values here; GroMore's built slot keeps both.
         */
        public Builder setVolume(float volume) { return this; }

        public Builder setBidNotify(boolean notify) { return this; }

        public Builder setExtraObject(String key, Object value) { slot.extras.put(key, value); return this; }

        public MediationAdSlot build() { return slot; }
    }
}
