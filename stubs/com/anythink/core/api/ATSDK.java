// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.core.api;

import android.content.Context;
import java.util.List;
import java.util.Map;
import standin.AdPlaceholder;

/** SDK set-up: the stand-in serves its placeholders without any of these settings, so it only takes them. */
public class ATSDK {
    public static void init(Context context, String appId, String appKey) { AdPlaceholder.track(context); }

    public static void setNetworkLogDebug(boolean debug) {}

    public static void integrationChecking(Context context) {}

    /** Test mode needs a real device registration; the stand-in has none to report. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {}

    public static void setATPrivacyConfig(ATPrivacyConfig config) {}

    public static void initCustomMap(Map<String, Object> customMap) {}

    public static void setFilterNetworkFirmIdList(String placementId, List<String> networkFirmIds) {}

    public static void setForbidNetworkFirmIdList(List<String> networkFirmIds) {}

    public interface DeviceInfoCallback {
        void deviceInfo(String info);
    }
}
