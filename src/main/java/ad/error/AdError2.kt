package ad.error

import app.error.ApiError
import app.error.ApiError9003
import app.text2.StringDecoder

/** The ad adapters' names for the app's one error type, [ApiError]. */
typealias AdError2 = ApiError

/** No ad filled: the no-fill error of app/error. */
typealias NoFillError = ApiError9003

/** Showing failed because the host activity was finishing or destroyed (FlyweightAd.show2). */
class DefaultError : ApiError(0, StringDecoder.decode("", ""))
