// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.comm.managers;

import android.content.Context;
import java.util.Map;
import standin.AdPlaceholder;

public class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    /**
     * The appId goes unused here, unlike in the real SDK's setup.
     */
    public static void init(Context context, String appId) { AdPlaceholder.track(context); }

    public static Manager getGDTAdManger() { return MANAGER; }

    public static class Manager {
        /** The stand-in has no buyer id and no SDK info to hand out. */
        public String getBuyerId(Map<String, Object> extra) { return ""; }

        public String getSDKInfo(String posId) { return ""; }
    }
}
