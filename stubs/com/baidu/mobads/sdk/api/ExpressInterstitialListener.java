// Stand-in for the outside Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): only what the app calls; see standin.AdPlaceholder.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onADExposed();
    void onADExposureFailed();
    void onAdClick();
    void onAdClose();
    void onLpClosed();
    void onAdFailed(int code, String message);
    void onNoAd(int code, String message);
}
