package imagerequest

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest as CoilRequest

/** One image to load: a resource shown in an ImageView. */
class ImageRequest private constructor(val request: CoilRequest) {

    class ImageRequestBuilder(private val context: Context) {
        var resourceId: Int = 0
        private var target: ImageView? = null

        fun target(imageView: ImageView) = apply { target = imageView }

        fun build(): ImageRequest {
            val builder = CoilRequest.Builder(context).data(resourceId)
            target?.let { builder.target(it) }
            return ImageRequest(builder.build())
        }
    }
}
