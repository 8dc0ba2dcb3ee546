package imageloader

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import imagerequest.ImageRequest

/** The app's image loader: Coil's [ImageLoader], with the decoders its [ImageOptions] add. */
class ImageLoader2 private constructor(private val loader: ImageLoader) {

    /** Starts loading the request into its target. */
    fun load(request: ImageRequest) {
        loader.enqueue(request.request)
    }

    class Builder(private val context: Context) {
        var options: ImageOptions? = null

        fun build(): ImageLoader2 {
            val registry = ComponentRegistry.Builder()
            options?.factories?.forEach { registry.add(it.create(context)) }
            return ImageLoader2(ImageLoader.Builder(context).componentRegistry(registry.build()).build())
        }
    }
}
