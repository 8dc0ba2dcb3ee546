// Stand-in for Kuaishou's channel reader (com.kwai.monitor.payload, Kwai ad-attribution payload), which cannot be had here.
// No Kuaishou payload is written into this build's package, so it reads no channel.
package com.kwai.monitor.payload;

import android.content.Context;

public final class TurboHelper {
    private TurboHelper() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
