// Stand-in for the outside Tencent GDT ad SDK (com.qq.e): only what the app calls; see standin.AdPlaceholder.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    private final int width;
    private final int height;

    public ADSize(int width, int height) { this.width = width; this.height = height; }
}
