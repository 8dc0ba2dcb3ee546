// Stand-in for PictureSelector (com.luck.picture.lib, io.github.lucksiege:pictureselector), which Maven Central does not
// serve. Member names are the ones the callers use.
package com.luck.picture.lib.config;

/** Settings of one picking session. */
public class PictureSelectionConfig {
    /** The image engine the picker shows thumbnails with (set by the callers before they pick). */
    public static Object C2ffffCf394;

    /** A yes/no setting of the session (the callers turn it off). */
    public boolean Apppp491Ap3;
}
