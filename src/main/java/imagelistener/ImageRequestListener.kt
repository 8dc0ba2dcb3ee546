/*
 * Overrides only the error callback and logs the throwable's toString, which is its class name and
 * message.
 */
package imagelistener

import app.reward.log
import coil.request.ImageRequest

/** The profile page's avatar request listener: a failed load goes to the log. */
class ImageRequestListener : ImageRequest.Listener {
    override fun onError(request: ImageRequest, throwable: Throwable) = log(throwable.toString())
}
