// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.cfg;

/** Video playback options: the placeholder plays no video, so they are taken and not used. */
public class VideoOption {
    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) { return this; }

        public Builder setAutoPlayPolicy(int policy) { return this; }

        public Builder setDetailPageMuted(boolean muted) { return this; }

        public VideoOption build() { return new VideoOption(); }
    }
}
