// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.nativ;

/** Self-rendered ad data: the app draws it itself, so the stand-in holds only the listener. */
public class NativeUnifiedADData {
    /**
     * Never called back here, unlike in the real SDK.
     */
    private NativeADEventListener listener;

    NativeUnifiedADData() {}

    public void setNativeAdEventListener(NativeADEventListener listener) { this.listener = listener; }

    /** The stand-in has no price. */
    public int getECPM() { return 0; }

    public void resume() {}

    public void destroy() { listener = null; }
}
