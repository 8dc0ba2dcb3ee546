/*
 * Wraps one Coil ImageLoader made by its Builder, and turns the app's own request type into a Coil
 * request each time load runs. The Builder creates each decoder from its options when build is
 * called, using the builder's context.
 */
package imageloader

import android.content.Context
import app.image.request.ImageRequest
import coil.ComponentRegistry
import coil.ImageLoader
import coil.util.DebugLogger

/** The app's image loader: Coil's [ImageLoader], with the decoders its [ImageOptions] add. */
class ImageLoader2 private constructor(private val loader: ImageLoader) {

    /** Starts loading the request (its url, else its resource) into its target view. */
    fun load(request: ImageRequest) {
        // The url wins whenever it is not null; only then is the resource id used as the data.
        val builder = coil.request.ImageRequest.Builder(request.context).data(request.url ?: request.resourceId)
        // Without a target the request still runs, but its result goes to no view.
        request.target?.let { builder.target(it) }
        loader.enqueue(builder.build())
    }

    class Builder(private val context: Context) {
        var options: ImageOptions? = null
        var config: ImageOptions?
            get() = options
            set(value) { options = value }
        private var logEnabled = false

        fun setLogEnabled(enabled: Boolean) = apply { logEnabled = enabled }

        fun build(): ImageLoader2 {
            val registry = ComponentRegistry.Builder()
            options?.factories?.forEach { registry.add(it.create(context)) }
            // Logging is added only if setLogEnabled(true) came before build; options changed
            // after build do not reach the loader.
            return ImageLoader2(ImageLoader.Builder(context).componentRegistry(registry.build())
                .apply { if (logEnabled) logger(DebugLogger()) }.build())
        }
    }
}
