/*
 * Fetches the ad strategy from the server and reports the outcome through two callbacks.
 * fetchStrategy builds a GetAdStrategyRequest carrying common client info, launches a coroutine
 * for the process lifecycle owner, and collects a flow that wraps the API call. A response code of
 * 200 leads to the payload being parsed, passed through ApiClient.encrypt and handed to
 * SdkFacade.selectStrategy before onSuccess; any other code, or an error in the flow, calls
 * onFailed.
 */
package ad.strategy

import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Response
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import api.client.ApiClient
import api.client.CommonInfoProvider
import logging.LogMessage as ResponseCodeMessage
import app.conduct.SdkFacade
import app.config.KClassProvider
import app.config.LifecycleScopeHelper
import app.config.createConfigFlow
import logging.LogMessage
import logging.AdLogger
import app.text2.StringDecoder as Strings
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

internal object AdStrategyFetcher {

    fun fetchStrategy(onSuccess: () -> Unit, onFailed: () -> Unit) {
        AdLogger.log(Strings.decode("", ""))
        val request = AdSetting.GetAdStrategyRequest.newBuilder()
            .setCommon(CommonInfoProvider.get()).build()
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {
            val client = ApiClient
            val path = Strings.decode("", "")
            val call = client.createCall(path, request)
            val type = KClassProvider.of(Response.CommonResponse::class.java)
            val config = createConfigFlow("", "", type, call, type)
                .catch {
                    AdLogger.log(LogMessage.of("", it.message))
                    onFailed()
                }
            config.collect { ret ->
                if (ret.code == 200) {
                    // The serialized GetAdStrategyResponse is in ret.data.value, and only its
                    // strategy field is used.
                    val os = AdSetting.GetAdStrategyResponse.parseFrom(ret.data.value).strategy
                    val strategy = ApiClient.encrypt(os)
                    AdLogger.log(LogMessage.of("", strategy))
                    SdkFacade.selectStrategy(strategy)
                    onSuccess()
                } else {
                    // A non-200 code counts as failure and its data is never parsed.
                    AdLogger.log(ResponseCodeMessage.of("", ret.code))
                    onFailed()
                }
            }
        }
    }
}
