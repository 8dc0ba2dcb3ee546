// Stand-in for the Huawei ad-id SDK (com.huawei.hms.ads.identifier, HMS device service), which cannot be had here.
// Without the HMS service on the device there is no advertising id: it reports none available and hands back no info.
package com.huawei.hms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    /**
     * Always null here; HMS asks its device service, throwing IOException when that fails.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {
        private String id;
        private boolean limitAdTrackingEnabled;

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
