/*
 * Supplies a fresh Coil GifDecoder on each create call, through the shared factory interface.
 */
package imagedecode

import android.content.Context
import coil.decode.Decoder
import coil.decode.GifDecoder

/** Animated GIFs through Movie, for Android before API 28. */
object LegacyTransformation {
    class Factory : TransformationFactory {
        override fun create(context: Context): Decoder = GifDecoder()
    }
}
