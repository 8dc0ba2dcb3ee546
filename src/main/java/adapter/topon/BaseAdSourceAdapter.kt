/*
 * Turns TopOn SDK callbacks into the reporting calls of the base ad type, picking the platform id,
 * placement id and price that each report gets. The status listener counts attempts and sends load
 * and bidding failures to handleAdError for network codes 1 or 1001. handleAdError pulls an error
 * code and sub-code out of the SDK's error text and reports them. When that pair is whitelisted in
 * config, it sets a network-firm filter on every platform-1002 ad id. reportLoadEvent stores the
 * source index that later resolveNetworkCode calls read, so it should run before the show, success
 * and failure paths for the same load.
 */
package adapter.topon

import ad.platform.AdSourceRegistry
import ad.core.AdSlot2
import ad.core.FlyweightAd
import app.conduct.AppContext
import app.conduct.PlatformManager
import logging.Logger as LogFactory
import app.text2.StringDecoder
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

abstract class BaseAdSourceAdapter(
    adInfo: AdSlot2
) : FlyweightAd(adInfo) {

    /**
     * Handles only attempts and failures; the filled callbacks are left empty. Failures pass
     * isBidding so that handleAdError can tell bidding failures from waterfall ones.
     */
    var statusListener: ATAdSourceStatusListener = object : ATAdSourceStatusListener {
        override fun onAdSourceAttempt(adInfo: ATAdInfo) {
            val networkName = resolveNetworkCode(adInfo, sourceIndex)
            // Only network codes 1 and 1001 are counted here; other sources are ignored.
            if (networkName == 1 || networkName == 1001){
                ImpressionCounter.increment()
            }
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {
        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
            handleAdError(adInfo, adError, false)
        }

        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {
        }

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
            handleAdError(adInfo, adError, true)
        }
    }

    /**
     * Runs only for network codes 1 and 1001. Code parsing, reporting and the whitelist check all
     * use the parsed pair, which stays 0,0 when the text holds no matching key or a value fails to
     * parse.
     */
    private fun handleAdError(
        adInfo: ATAdInfo,
        adError: AdError,
        isBidding: Boolean
    ) {
        val networkName =
            resolveNetworkCode(adInfo, sourceIndex)
        if (networkName == 1 || networkName == 1001) {
            val placeId = adInfo.networkPlacementId ?: ""
            val ecpm = getEcpmValue(adInfo).toInt()

            var errorCode = 0
            var subErrorCode = 0

            // Each match of this decoded pattern must yield a key in group 1 and a value in group
            // 2.
            val regex = Regex(StringDecoder.decode("", ""))

            // 2. 搜索匹配项
            val matchResults = regex.findAll(adError.fullErrorInfo)
            // 3. 遍历结果
            for (match in matchResults) {
                val key = match.groupValues[1]
                val value = match.groupValues[2].trim()

                if (key == StringDecoder.decode("", "")) {
                    try {
                        // A value that is not an integer leaves errorCode at 0 rather than failing
                        // the handler.
                        errorCode = value.toInt()
                    } catch (e: Exception) {
                    }
                }
                if (key == StringDecoder.decode("", "")) {
                    try {
                        // The sub-code is taken from group 1 of a second decoded pattern, which
                        // has to match the whole value.
                        val innerMatch = Regex(StringDecoder.decode("", "")).matchEntire(value)
                        if (innerMatch != null) {
                            subErrorCode = innerMatch.groupValues[1].trim().toInt()
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // Bidding failures are always reported with codes 0,0 and a prefixed message. Load
            // failures are reported only when at least one parsed code is non-zero.
            if (isBidding) {
                reportError(
                    platformId = networkName,
                    platformAdId = placeId,
                    price = ecpm,
                    code0 = 0,
                    code1 = 0,
                    fullMessage = StringDecoder.decode("", "") + adError.fullErrorInfo
                )
                LogFactory.getInstance(StringDecoder.decode("", "")).error(
                    StringDecoder.decode("", "") + this.adInfo.slotId + StringDecoder.decode("", "") + networkName +
                            StringDecoder.decode("", "") + placeId + StringDecoder.decode("", "") + adError.fullErrorInfo)
            } else {
                if (!(errorCode == 0 && subErrorCode == 0)){
                    reportError(
                        platformId = networkName,
                        platformAdId = placeId,
                        price = ecpm,
                        code0 = errorCode,
                        code1 = subErrorCode,
                        fullMessage = adError.fullErrorInfo
                    )
                    LogFactory.getInstance(StringDecoder.decode("", "")).error(
                        StringDecoder.decode("", "") + this.adInfo.slotId + StringDecoder.decode("", "") + networkName +
                                StringDecoder.decode("", "") + placeId + StringDecoder.decode("", "") + errorCode +
                                StringDecoder.decode("", "") + subErrorCode +
                                StringDecoder.decode("", "") + adError.fullErrorInfo)
                }

            }

            // The key has the form "errorCode,subErrorCode", so a parsed 3001 and 12 is looked up
            // as "3001,12". The check runs for bidding failures too.
            val Whitelist = AppContext.instance.config.errorWhitelist()

            if (Whitelist != null && Whitelist.contains(errorCode.toString() + "," + subErrorCode.toString())) {

                LogFactory.getInstance(StringDecoder.decode("", "")).warn(
                    StringDecoder.decode("", "") + this.adInfo.slotId + StringDecoder.decode("", "") + errorCode
                            + StringDecoder.decode("", "") + subErrorCode + StringDecoder.decode("", "") + placeId +
                            StringDecoder.decode("", "")
                )

                // Collect the ad ids of every platform-1002 source and apply the network filter to them
                val result = mutableListOf<String>()

                // If loadConfig returns null, adCore is null and orEmpty adds nothing. Each slot's
                // bidding, price and bottom waterfalls are merged, with absent lists treated as
                // empty, and nulls are dropped on the way to the ad id.
                val adCore = PlatformManager.getInstance().loadConfig().let { config ->
                    config?.adList?.map { slot ->
                        val biddings = slot?.biddingAD?.waterfall
                        val normals = slot?.priceAD?.waterfall
                        val fallbacks = slot?.bottomAD?.waterfall
                        (biddings ?: emptyList()) + (normals ?: emptyList()) + (fallbacks ?: emptyList())
                    }?.flatten()?.filter { bid -> bid?.platformId == 1002 }
                        ?.mapNotNull { bid -> bid?.adId }
                }

                result.addAll(adCore.orEmpty())


                // Applies the same two decoded network firm ids as the filter for each collected
                // ad id, duplicates included.
                result.forEach { item ->
                    ATSDK.setFilterNetworkFirmIdList(item,
                        listOf(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                }
            }

        }
    }

    /**
     * If a shown or loaded ad's networkFirmId is one of these and it has extInfoMap, its platform
     * and placement come from ext info entries rather than the ad itself.
     */
    val biddingNetworkFirmIds = listOf(101483,101603)

    /**
     * The threshold is inclusive: ecpm 1.1 or less gives the Int 0. Above it, the result is the
     * Double ecpm times 10000, so 2.5 gives 25000.0, which toString reports as "25000.0" and toInt
     * turns into 25000.
     */
    fun getEcpmValue(adInfo: ATAdInfo?): Number {
        val ecpm = if (adInfo == null || adInfo.ecpm <= 1.1){
            0
        }else{
            adInfo.ecpm * 10000;
        }
        return ecpm
    }

    /**
     * Each decoded network name is mapped to a fixed registry index. An unmatched name, or a null
     * platformId, gives 0.
     */
    fun mapNetworkType(networkName: String): Int {
        return when (networkName) {
            StringDecoder.decode("", "") -> AdSourceRegistry.PlatformRegistry.getPlatform(6)
            StringDecoder.decode("", "") -> AdSourceRegistry.PlatformRegistry.getPlatform(5)
            StringDecoder.decode("", "") -> AdSourceRegistry.PlatformRegistry.getPlatform(2)
            StringDecoder.decode("", "") -> AdSourceRegistry.PlatformRegistry.getPlatform(7)
            StringDecoder.decode("", "") -> AdSourceRegistry.PlatformRegistry.getPlatform(3)
            StringDecoder.decode("", "") -> AdSourceRegistry.PlatformRegistry.getPlatform(1)
            else -> null
        }?.platformId
            ?: 0
    }

    open fun reportLoadEvent(
        adInfo: ATAdInfo?,
        contentMap: Map<*, *>? = null,
        requestId: String?,
    ) {
        LogFactory.getInstance(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + contentMap)
        try{
            // A missing entry sets sourceIndex to null. A non-Int entry throws on the cast, and
            // the catch leaves the previous index in place.
            val sourceIndexT = contentMap?.get(StringDecoder.decode("", "")) as Int?
            sourceIndex = sourceIndexT
        }catch (e: Exception){

        }
        val networkName =
            resolveNetworkCode(adInfo, sourceIndex)
        val networkPlacementId = adInfo?.networkPlacementId ?: ""
        val ecpm = getEcpmValue(adInfo)
        // The price is passed as text, so an unpriced ad reports "0" and a priced one a decimal
        // such as "25000.0".
        super.onLoadSuccess(
            platformId = networkName,
            adId = networkPlacementId,
            price = ecpm.toString(),
            contentMap = contentMap,
            requestId
        )
    }

    /**
     * Shared by the listener and all report methods through resolveNetworkCode. It starts at 0 and
     * changes only in reportLoadEvent.
     */
    private var sourceIndex :Int? = 0

    fun reportAdShow(adInfo: ATAdInfo, requestId: String?){
        val biddingNetworkFirmId =
            if (biddingNetworkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
                mapNetworkType(
                    adInfo.extInfoMap.get(StringDecoder.decode("", "")).toString()
                )
            } else {
                resolveNetworkCode(adInfo, sourceIndex)
            }
        val biddingSourceId =
            if (biddingNetworkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null){
                adInfo.extInfoMap.get(StringDecoder.decode("", "")).toString()
            } else {
                adInfo.networkPlacementId
            }
        reportShow(
            platformId = biddingNetworkFirmId,
            platformAdId = biddingSourceId,
            price = getEcpmValue(adInfo).toString(),
            requestId = requestId
        )
    }

    /**
     * Picks platform and placement the same way as reportAdShow, but passes them to onLoaded.
     */
    fun reportAdSuccess(adInfo: ATAdInfo, requestId: String?){
        val biddingNetworkFirmId =
            if (biddingNetworkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
                mapNetworkType(
                    adInfo.extInfoMap.get(StringDecoder.decode("", "")).toString()
                )
            } else {
                resolveNetworkCode(adInfo, sourceIndex)
            }
        val biddingSourceId =
            if (biddingNetworkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null){
                adInfo.extInfoMap.get(StringDecoder.decode("", "")).toString()
            } else {
                adInfo.networkPlacementId
            }
        super.onLoaded(
            platformId = biddingNetworkFirmId,
            platformAdId = biddingSourceId,
            price = getEcpmValue(adInfo).toString(),
            requestId = requestId
        )
    }

}
