// Stand-in for the outside Pangle / GroMore (CSJ mediation) ad SDK (com.bytedance.sdk.openadsdk): only what the app calls; see standin.AdPlaceholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import standin.AdPlaceholder;

/** init keeps the config; start reports success on the main looper, and from then on the SDK is ready. */
public class TTAdSdk {
    private static final AdManager AD_MANAGER = new AdManager();
    private static final MediationManager MEDIATION_MANAGER = new MediationManager();
    private static TTAdConfig config;
    private static boolean ready;

    public static void init(Context context, TTAdConfig adConfig) {
        AdPlaceholder.track(context);
        config = adConfig;
    }

    public static void start(final Callback callback) {
        AdPlaceholder.post(() -> {
            if (config == null) { callback.fail(4000, "init was not called"); return; }
            ready = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() { return ready; }

    public static AdManager getAdManager() { return AD_MANAGER; }

    public static MediationManager getMediationManager() { return MEDIATION_MANAGER; }

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    public static class AdManager {
        public TTAdNative createAdNative(Context context) { return new TTAdNative(AdPlaceholder.context(context)); }
    }

    public static class MediationManager {
        private MediationConfigUserInfoForSegment userInfo;

        public void setUserInfoForSegment(MediationConfigUserInfoForSegment info) { userInfo = info; }
    }
}
