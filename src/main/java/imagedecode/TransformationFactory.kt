package imagedecode

import android.content.Context
import coil.decode.Decoder

/** Makes a decoder for an image loader's options. */
interface TransformationFactory {
    fun create(context: Context): Decoder
}
