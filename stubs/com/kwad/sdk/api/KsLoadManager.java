// Stand-in for the outside Kuaishou ad SDK (com.kwad.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import standin.AdPlaceholder;

/** Every load answers on the main looper with the scene's number of placeholder ads. */
public class KsLoadManager {
    /**
     * Never calls onError and always yields scene.adNum ads, whatever the posId; Kuaishou's SDK
     * fetches ads and calls onError when none come.
     */
    KsLoadManager() {}

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        AdPlaceholder.post(() -> {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) ads.add(new KsFeedAd());
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) ads.add(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }
}
