/*
 * Provides the advertising ID through the Huawei identifier client, like the Honor provider but
 * with wider availability checks and exception handling. isAvailable accepts either the client or
 * any of three installed packages. fetchAdId runs on an IO coroutine and answers the nullable
 * callback with either an error or the ID.
 */
package adid.provider

import android.content.Context
import app.text2.StringDecoder
import adid.api.AdIdCallback
import adid.api.AdIdException
import adid.api.AdIdLog
import adid.api.AdIdProvider
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 华为接口
 */
class HuaweiAdIdProvider(val context: Context) : AdIdProvider {
    override fun isAvailable(): Boolean {

        var result = false

        try {
            // The checks run left to right and stop at the first success. Each package lookup is
            // wrapped, so a missing package gives null instead of skipping the remaining checks.
            if (AdvertisingIdClient.isAdvertisingIdAvailable(context)
                || runCatching { context.packageManager.getPackageInfo(StringDecoder.decode("", ""), 0) }.getOrNull() != null
                || runCatching { context.packageManager.getPackageInfo(StringDecoder.decode("", ""), 0) }.getOrNull() != null
                || runCatching { context.packageManager.getPackageInfo(StringDecoder.decode("", ""), 0) }.getOrNull() != null

            ) {
                result = true
            }
        } catch (e: Exception) {
            AdIdLog.log(e)
        }
        return result
    }

    override fun fetchAdId(getter: AdIdCallback?) {
        GlobalScope.launch(Dispatchers.IO) {

            AdIdLog.log(StringDecoder.decode("", ""))

            // If the query throws, the exception is logged and passed on as an error with its
            // text, so the callback still gets an answer.
            var info = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: Exception) {
                AdIdLog.log(e)
                getter?.onError(AdIdException(e.toString()))
                return@launch
            }
            if (info == null) {
                getter?.onError(AdIdException(StringDecoder.decode("", "")))
                return@launch
            }

            if (info.isLimitAdTrackingEnabled) {
                getter?.onError(AdIdException(StringDecoder.decode("", "")))
                return@launch
            }

            AdIdLog.log(StringDecoder.decode("", ""))
            getter?.onSuccess(info.id)
        }
    }
}
