package app.image.request

import android.content.Context

/** What to load ([url]), whether through the caches, and who hears how it went; run by [app.image.ImageLoaders]. */
class ImageRequest private constructor(
    val context: Context,
    val url: String?,
    val listener: RequestListener?,
    val cacheEnabled: Boolean,
) {
    interface RequestListener {
        fun onStart(request: ImageRequest)
        fun onCancel(request: ImageRequest)
        fun onSuccess(request: ImageRequest, result: TimeUtils)
        fun onError(request: ImageRequest, error: ImageError)
    }

    class ImageRequestBuilder(private val context: Context) {
        var url: String? = null
        var listener: RequestListener? = null
        private var cacheEnabled = true

        fun setCacheEnabled(enabled: Boolean) = apply { cacheEnabled = enabled }

        fun build() = ImageRequest(context, url, listener, cacheEnabled)
    }
}
