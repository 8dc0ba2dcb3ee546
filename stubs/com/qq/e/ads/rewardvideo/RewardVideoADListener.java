// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;
import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();
    void onVideoCached();
    void onADShow();
    void onADExpose();
    void onReward(Map<String, Object> extra);
    void onADClick();
    void onVideoComplete();
    void onADClose();
    void onError(AdError error);
}
