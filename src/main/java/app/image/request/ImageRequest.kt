package app.image.request

import android.content.Context
import android.widget.ImageView

/** What to load ([url]), whether through the caches, and who hears how it went; run by [app.image.ImageLoaders]. */
class ImageRequest private constructor(
    val context: Context,
    val url: String?,
    val listener: RequestListener?,
    val cacheEnabled: Boolean,
    val resourceId: Int = 0,
    val target: ImageView? = null,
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
        /** A resource to load instead of [url], and the view that shows it (RatingDialog's form). */
        var resourceId: Int = 0
        private var target: ImageView? = null

        fun setCacheEnabled(enabled: Boolean) = apply { cacheEnabled = enabled }

        fun target(imageView: ImageView) = apply { target = imageView }

        fun build() = ImageRequest(context, url, listener, cacheEnabled, resourceId, target)
    }
}
