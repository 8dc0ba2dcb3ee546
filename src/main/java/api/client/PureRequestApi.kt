/*
 * Builds, signs and posts a request for IP-based city data, then passes the parsed result to a
 * callback. requestIpCity puts one entry into a body map, and addCommonParams adds fixed fields
 * ahead of it: the stamp value, elapsed time from TimeSync divided by 1000, a consent value or the
 * package name, the package name and the version code. signRequest then hashes the sorted map, and
 * the hash is stored back into the same map. The post runs in a scope tied to the process
 * lifecycle owner, and ResponseCollector turns each emitted string into either a callback or a
 * toast.
 */
package api.client

import androidx.lifecycle.ProcessLifecycleOwner
import annotations.ConfigKey
import app.permission.AppContextHolder
import app.config.KClassProvider
import app.config.LifecycleScopeHelper
import app.config.createConfigFlow
import app.envcheck.ConsentManager
import request.ApiRequest
import request.RequestBuilder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger as LogFactory
import okio.ByteString.Companion.encodeUtf8
import adsdk.AdSdkHolder as SdkProvider
import app.text2.StringDecoder
import app.time.TimeSync as Clocks
import app.permission.ToastUtils

object PureRequestApi {
    /**
     * Returns the object itself, so Java callers can reach it through a getter.
     */
    @JvmStatic val instance: PureRequestApi get() = this



    // 测试地址
    @ConfigKey(name = "TestPureUrl") @JvmField val testPureUrl = StringDecoder.decode("", "")

    // 正式地址
    @ConfigKey(name = "PureUrl") @JvmField val pureUrl = StringDecoder.decode("", "")

    /**
     * Each of these strings comes from StringDecoder; paramKeyStamp is also sent as a value by
     * addCommonParams.
     */
    @JvmField val paramKeyTimestamp = StringDecoder.decode("", "")
    @JvmField val paramKeyVersion = StringDecoder.decode("", "")
    @JvmField val paramKeyPackage = StringDecoder.decode("", "")
    @JvmField val paramKeyAppId = StringDecoder.decode("", "")
    @JvmField val paramKeyDevice = StringDecoder.decode("", "")
    @JvmField val paramKeyToken = StringDecoder.decode("", "")
    @JvmField val paramKeyLang = StringDecoder.decode("", "")
    @JvmField val paramKeyExtra = StringDecoder.decode("", "")
    @JvmField val paramKeySign = StringDecoder.decode("", "")
    @JvmField val paramKeyNonce = StringDecoder.decode("", "")
    @JvmField val paramKeyChannel = StringDecoder.decode("", "")
    @JvmField val paramKeyModel = StringDecoder.decode("", "")
    @JvmField val paramKeyOs = StringDecoder.decode("", "")
    @JvmField val paramKeyNetwork = StringDecoder.decode("", "")
    @JvmField val paramKeyCity = StringDecoder.decode("", "")
    @JvmField val paramKeySource = StringDecoder.decode("", "")
    @JvmField val paramKeyScene = StringDecoder.decode("", "")
    @JvmField val paramKeyAccount = StringDecoder.decode("", "")
    @JvmField val paramKeyUserAgent = StringDecoder.decode("", "")
    @JvmField val paramKeyScreen = StringDecoder.decode("", "")
    @JvmField val paramKeyMode = StringDecoder.decode("", "")
    @JvmField val paramKeyFlag = StringDecoder.decode("", "")
    @JvmField val paramKeyCarrier = StringDecoder.decode("", "")
    @JvmField val paramKeyRefer = StringDecoder.decode("", "")
    @JvmField val paramKeyStamp = StringDecoder.decode("", "")



    //----------------------------------------------------获取IP城市----------------------------------------------------
    fun requestIpCity(onResponse: (AdManager?) -> Unit) {
        val pureRequestBody: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            set(StringDecoder.decode("", ""), "")
        }
        // The common parameters must be added before signing, because signRequest covers every
        // entry in the map.
        val paramsAll = addCommonParams(pureRequestBody) // 公共参数
        val signatureValue = signRequest(paramsAll) // 获取签名值
        // The signature is added only after it is computed, so it is not part of its own input.
        paramsAll[StringDecoder.decode("", "")] = signatureValue
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {
            val request = postRequest(StringDecoder.decode("", ""), paramsAll)
            val stringType = KClassProvider.kClassOf(String::class.java)
            // The empty catch swallows upstream errors, so a failed flow reaches neither
            // onResponse nor the toast.
            createConfigFlow("", "", stringType, request, stringType).catch { }.collect(ResponseCollector(onResponse))
        }
    }



    // 获取本地签名
    fun signRequest(pureRequestBody: LinkedHashMap<String, Any?>): String {
        // Sorting by natural String key order makes the signature independent of insertion order.
        val sMap = pureRequestBody.toSortedMap()
        var tempStr = ""
        sMap.forEach { (key, value) ->
            // 这两个参数不参与签名
            if (key != StringDecoder.decode("", "") &&
                key != StringDecoder.decode("", "")) {
                // For the sorted map {a=1, b=2} this builds "a=1&b=2&".
                tempStr = "$tempStr$key=$value&"
            }
        }
        //取最后一位没用的&符号
        val decodeKey = sMap[StringDecoder.decode("", "")]
        // This drops the trailing "&" and appends the value stored under one key; a missing value
        // appends "null". If no pair was added, tempStr is empty and substring(0, -1) throws.
        val beforeMd5 = tempStr.substring(0, tempStr.length - 1) + decodeKey + ""
        // Returns the lowercase hex MD5 of the UTF-8 bytes.
        return beforeMd5.encodeUtf8().md5().hex()
    }

    // 添加公共参数
    fun addCommonParams(params: Map<String, Any?>?): LinkedHashMap<String, Any?> {
        // Each `!!` throws if appContext is null. Before the consent value is read, the SDK is
        // initialized; a null consent value falls back to the package name.
        val finalParams: LinkedHashMap<String, Any?> = linkedMapOf(
            StringDecoder.decode("", "") to paramKeyStamp,
            StringDecoder.decode("", "") to Clocks.TimeSync.elapsedSinceBase() / 1000,
            StringDecoder.decode("", "") to (ConsentManager.let { SdkProvider.sdk().initialize(); it.consentValue() } ?: AppContextHolder.appContext!!.packageName),
            StringDecoder.decode("", "") to AppContextHolder.appContext!!.packageName,
            StringDecoder.decode("", "") to AppContextHolder.appContext!!.packageManager.getPackageInfo(AppContextHolder.appContext!!.packageName, 0).versionCode,
        )
        // A caller key that matches a common key replaces that entry's value but keeps its earlier
        // position in the map.
        params?.let { finalParams.putAll(params) }
        return finalParams
    }

    /**
     * Every map entry is added to a fresh builder for the POST.
     */
    fun postRequest(api: String, params: Map<String, Any?>): RequestBuilder =
        ApiRequest.post(api).newBuilder().addAll(params)




    private class ResponseCollector(private val onResponse: (AdManager?) -> Unit) :
        FlowCollector<String> {

        override suspend fun emit(value: String) {
            handleResponse(value)
        }

        private suspend fun handleResponse(json: String) {
            val response = parseRecord<AdManager?>(json)
            // The callback fires only when the parsed code is exactly 200. A null parse result or
            // any other code shows a toast, whose message is null when parsing returned null.
            if (response != null && response.code == 200) {
                LogFactory.getLogger(StringDecoder.decode("", "")).info("ip城市 response:" + response.data )
                onResponse(response.data)  // 只有在请求成功时调用成功回调
            } else {
                // 提示错误信息
                ToastUtils.showToast(response?.message)
            }
        }

    }


}
