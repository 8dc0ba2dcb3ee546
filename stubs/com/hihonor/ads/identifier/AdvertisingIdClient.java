// Stand-in for the Honor ad-id SDK (com.hihonor.ads.identifier, Honor device service), which cannot be had here.
// Without the Honor service on the device there is no advertising id: it reports none available and hands back no info.
package com.hihonor.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {
        public String id;
        public boolean isLimit;
    }
}
