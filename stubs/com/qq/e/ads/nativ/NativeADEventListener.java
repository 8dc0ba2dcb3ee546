// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();
    void onADClicked();
    void onADError(AdError error);
    void onADStatusChanged();
}
