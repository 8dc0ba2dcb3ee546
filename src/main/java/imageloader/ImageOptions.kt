/*
 * Collects decoder factories in the order added. Build takes a copy, so adding to the builder
 * later leaves earlier ImageOptions unchanged, and setDecoderFactory adds rather than replacing.
 */
package imageloader

import imagedecode.TransformationFactory

/** The decoders an [ImageLoader2] adds to the ones it has. */
class ImageOptions private constructor(val factories: List<TransformationFactory>) {

    class Builder {
        private val factories = mutableListOf<TransformationFactory>()

        fun addTransformation(factory: TransformationFactory) = apply { factories.add(factory) }

        fun setDecoderFactory(factory: TransformationFactory) = addTransformation(factory)

        fun build() = ImageOptions(factories.toList())
    }
}
