// Stand-in for PictureSelector (com.luck.picture.lib, io.github.lucksiege:pictureselector), which Maven Central does not
// serve. Member names are the ones the callers use.
package com.luck.picture.lib.entity;

/** One picked media file. */
public class LocalMedia {
    public String path;

    /** The picked file's path or content URI, as the callers parse it with Uri.parse. */
    public String AfA105ff7ff() {
        return path;
    }
}
