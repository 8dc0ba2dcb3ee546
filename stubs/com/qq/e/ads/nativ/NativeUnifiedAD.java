// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import standin.AdPlaceholder;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
        AdPlaceholder.track(context);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String adm) {
        this(context, posId, listener);
    }

    public void setMaxVideoDuration(int seconds) {}

    public void setMinVideoDuration(int seconds) {}

    /**
     * Always delivers count empty ads and never reports no fill; the video duration limits above
     * are ignored.
     */
    public void loadData(final int count) {
        AdPlaceholder.post(() -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new NativeUnifiedADData());
            listener.onADLoaded(ads);
        });
    }
}
