// Stand-in for the outside Kuaishou ad SDK (com.kwad.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.kwad.sdk.api;

import android.content.Context;
import standin.AdPlaceholder;

/** Until init there is no load manager. */
public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig config) {
        AdPlaceholder.track(context);
        loadManager = new KsLoadManager();
        return true;
    }

    public static KsLoadManager getLoadManager() { return loadManager; }
}
