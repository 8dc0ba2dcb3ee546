/*
 * Produces one Coil decoder per call from a context. Default picks by the running API level, so a
 * device on API 27 gets the GIF decoder and one on 28 gets the platform decoder.
 */
package imagedecode

import android.content.Context
import android.os.Build
import coil.decode.Decoder

/** Makes a decoder for an image loader's options. */
interface TransformationFactory {
    fun create(context: Context): Decoder

    /** The animated-image decoder the device has: ImageDecoder from API 28, else the GIF decoder. */
    class Default : TransformationFactory {
        override fun create(context: Context) =
            (if (Build.VERSION.SDK_INT >= 28) PlatformTransformation.Factory() else LegacyTransformation.Factory()).create(context)
    }
}
