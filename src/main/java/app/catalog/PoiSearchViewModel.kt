/*
 * Sends a paged point-of-interest search and hands the parsed results to a caller-supplied
 * listener. It also builds a fixed list of labelled entries. searchPoi builds a parameter map from
 * its arguments, the locale language, the channel and a page size. It adds the common parameters
 * and a signature, then posts the request in a coroutine tied to the process lifecycle. The string
 * response is parsed: code 200 sends the converted items to the listener, and any other result
 * shows a toast.
 */
package app.catalog

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import api.client.PureRequestApi
import app.bus.ResultsListener
import com.b.w.mobile.ui.ui_train.R
import app.config.ConfigFlows
import app.config.BaseViewModel
import app.config.KClassProvider
import app.config.LifecycleScopeHelper
import logging.LogMessage
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import locale.LocaleInfo
import logging.AdLogger
import poi.HashUtils
import adsdk.AdSdkHolder
import app.settings.ChannelManager
import app.text2.StringDecoder
import app.train.SaleTimeBean
import app.permission.ToastUtils

class PoiSearchViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds twenty-one entries, each pairing a decoded key with a string resource read through
     * getString2 when the view model is constructed.
     */
    val categories = arrayListOf(
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A0v1vAvvv)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A8vvv364vAv)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.AAuu3uuu8)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.AAy932yyyy3)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.Abbbb126bA7)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.AfA105ff7ff)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.Afff0442ffA)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.AmAmmm873m)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.Amm3mmmA688)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A2pppAp631p)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A3xAxx477xx)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A404vAv8vvv)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A499yAyyy7y)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A658ffff8fA)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A672t8ttAtt)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A7351yyyAyy)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A7nnnnn49A)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A84yyyy7yA)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.A8Ammmmm308)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.AA3n566nnnn)),
        SaleTimeBean(StringDecoder.decode("", ""), getString2(R.string.AAt236t8ttt))
    )

    /**
     * Returns at once. Results arrive later through onResultsLoaded, or never if the request fails
     * or the response code is not 200.
     */
    fun searchPoi(
        mapPurveyor: String,
        city: String,
        keyword: String?,
        page: Int,
        poiResultListener: ResultsListener
    ) {
        // The values are Any? so that a null keyword can be stored and page and size stay numeric.
        // The map is mutable because more keys are added below.
        val params = mutableMapOf<String, Any?>(
            StringDecoder.decode("", "") to mapPurveyor,
            StringDecoder.decode("", "") to keyword,
            StringDecoder.decode("", "") to city
        )
        val langKey = StringDecoder.decode("", "")
        AdSdkHolder.getSdk().initialize()
        params[langKey] = LocaleInfo.lang()
        params[StringDecoder.decode("", "")] = ChannelManager.instance.getChannel()
        params[StringDecoder.decode("", "")] = page
        // The page size is fixed at 20, while page is sent exactly as the caller gave it.
        params[StringDecoder.decode("", "")] = 20
        val requestApi = PureRequestApi.instance
        // The signature is computed from the map returned by addCommonParams, so it is taken after
        // the common parameters are added. Any key put in after the next line is not part of the
        // value computed there.
        val encParams = requestApi.addCommonParams(params)
        encParams[StringDecoder.decode("", "")] = requestApi.signRequest(encParams)
        AdLogger.LogFactory.getLogger(StringDecoder.decode("", "")).debug("$encParams")

        // 联网获取列表
        val lifecycleOwner = ProcessLifecycleOwner.get()
        // The scope is obtained from ProcessLifecycleOwner for both owner arguments, not from this
        // view model.
        LifecycleScopeHelper.lifecycleScopeOf("", "", lifecycleOwner, lifecycleOwner).launch {
            val apiRequest = PureRequestApi.instance.postRequest(
                StringDecoder.decode("", ""),
                encParams
            )
            val stringType = KClassProvider.forClass(String::class.java)
            // catch logs the error and ends the flow without emitting. On failure the listener is
            // not called and no toast appears.
            val configJsonFlow = ConfigFlows.createConfigFlow("", "", stringType, apiRequest, stringType).catch { e ->
                AdLogger.LogFactory.getLogger(StringDecoder.decode("", "")).error(e)
            }
            configJsonFlow.collect { data ->
                AdLogger.LogFactory.getLogger(StringDecoder.decode("", "")).debug(LogMessage.join("", data))
                val parse = HashUtils.parse(data)
                // If parse is null, the safe call yields null, which is not 200, so the else
                // branch shows a toast with a null message.
                if (parse?.code == 200) {
                    parse.data?.items?.forEach {
                        AdLogger.LogFactory.getLogger(StringDecoder.decode("", "")).debug("$it")
                    }
                    // A null items list gives a null pageList, which is still passed to the
                    // listener. A null element inside the list throws at the !!.
                    val pageList = parse.data?.items?.map { dataContent -> HashUtils.convert(dataContent!!) }
                    // The requested page is passed back so the listener can tell which page these
                    // results belong to.
                    poiResultListener.onResultsLoaded(pageList, page)
                } else {
                    ToastUtils.showToast(parse?.message)
                }
            }
        }
    }
}
