// Stand-in for the outside Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import standin.AdPlaceholder;

/** The content feed: each page load answers on the main looper with an empty page (the stand-in has no content). */
public class NativeCPUManager {
    private final CPUAdListener listener;

    /** The second argument is whatever the app passes there (it passes its privacy settings object). */
    public NativeCPUManager(Context context, Object appInfo, CPUAdListener listener) {
        this.listener = listener;
        AdPlaceholder.track(context);
    }

    /**
     * This stub ignores the request settings and the timeout. The SDK applies them to its content
     * requests.
     */
    public void setRequestParameter(CPUAdRequest request) {}

    public void setRequestTimeoutMillis(int millis) {}

    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        AdPlaceholder.post(() -> listener.onAdLoaded(new ArrayList<>()));
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);
        void onAdError(String message, int code);
        void onDisLikeAdClick(int position, String reason);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onExitLp();
        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBack);
    }

    public interface DataPostBackListener {}
}
