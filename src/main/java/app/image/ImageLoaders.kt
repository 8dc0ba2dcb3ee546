package app.image

import android.content.Context
import app.image.request.ImageError
import app.image.request.ImageRequest
import app.image.request.TimeUtils
import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.SuccessResult
import kotlin.coroutines.cancellation.CancellationException

/** Loads an [ImageRequest] with Coil's image loader; the result is a [TimeUtils] (image) or an [ImageError]. */
class ImageLoaders private constructor(private val loader: ImageLoader) {

    suspend fun execute(request: ImageRequest): Any {
        val policy = if (request.cacheEnabled) CachePolicy.ENABLED else CachePolicy.DISABLED
        val coilRequest = coil.request.ImageRequest.Builder(request.context)
            .data(request.url)
            .memoryCachePolicy(policy)
            .diskCachePolicy(policy)
            .build()
        request.listener?.onStart(request)
        val result = try {
            loader.execute(coilRequest)
        } catch (e: CancellationException) {
            request.listener?.onCancel(request)
            throw e
        }
        return when (result) {
            is SuccessResult -> TimeUtils(result.drawable).also { request.listener?.onSuccess(request, it) }
            is ErrorResult -> ImageError(result.throwable).also { request.listener?.onError(request, it) }
        }
    }

    companion object {
        fun getInstance(context: Context) = ImageLoaders(Coil.imageLoader(context))
    }
}
