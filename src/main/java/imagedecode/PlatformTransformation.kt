/*
 * Gives a new Coil ImageDecoderDecoder, built with the caller's context, on every create call
 * through the factory interface.
 */
package imagedecode

import android.content.Context
import coil.decode.Decoder
import coil.decode.ImageDecoderDecoder

/** Animated images through Android's ImageDecoder (API 28 and up). */
object PlatformTransformation {
    class Factory : TransformationFactory {
        override fun create(context: Context): Decoder = ImageDecoderDecoder(context)
    }
}
