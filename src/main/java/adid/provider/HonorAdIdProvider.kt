/*
 * Looks up the advertising ID through the Honor identifier client on an IO coroutine and hands it
 * to a nullable callback, which then runs on that background thread rather than on the caller's
 * thread.
 */
package adid.provider

import android.content.Context
import app.text2.StringDecoder
import adid.api.AdIdCallback
import adid.api.AdIdException
import adid.api.AdIdLog
import adid.api.AdIdProvider
import com.hihonor.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 荣耀接口
 */
class HonorAdIdProvider(val context: Context) : AdIdProvider {
    override fun isAvailable(): Boolean {
        return AdvertisingIdClient.isAdvertisingIdAvailable(context)
    }

    override fun fetchAdId(getter: AdIdCallback?) {
        GlobalScope.launch(Dispatchers.IO) {

            AdIdLog.log(StringDecoder.decode("", ""))

            var info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (info == null) {
                getter?.onError(AdIdException(StringDecoder.decode("", "")))
                return@launch
            }

            // A user who has limited ad tracking gets an error, so no ID is passed on even though
            // the client returned one.
            if (info.isLimit) {
                getter?.onError(AdIdException(StringDecoder.decode("", "")))
                return@launch
            }

            AdIdLog.log(StringDecoder.decode("", ""))
            getter?.onSuccess(info.id)
        }
    }
}
