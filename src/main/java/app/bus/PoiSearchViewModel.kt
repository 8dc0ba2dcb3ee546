package app.bus

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import api.client.PureRequestApi
import app.config.BaseViewModel
import app.config.KClassProvider
import app.config.LifecycleScopeHelper
import app.config.createConfigFlow
import logging.AdLogger
import adsdk.AdSdkHolder
import app.settings.ChannelManager
import app.text2.StringDecoder
import logging.LogMessage
import app.ui.ToastHost
import com.b.w.mobile.assetsfog.decode.AssetDecoder
import HashUtils.parse
import HashUtils.toPoiItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

/**
 * POI 搜索 ViewModel
 */
class PoiSearchViewModel(application: Application) : BaseViewModel(application) {

    /** 省份列表 */
    val provinces = MutableStateFlow<List<ProvinceData>?>(null)
    /** 城市列表 */
    val areas = MutableStateFlow<List<CityDataSource>?>(null)
    /** 区域列表 */
    val names = MutableStateFlow<List<String>?>(null)

    val presetStrings: ArrayList<String> = arrayListOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    /**
     * 加载省市区数据
     */
    fun loadProvinces() {
        val jsonArray = try {
            val inputString = AssetDecoder.readAssetBytes(
                getApplication<Application>(),
                StringDecoder.decode("", "")
            ).toString(Charsets.UTF_8)
            JSONArray(inputString)
        } catch (e: JSONException) {
            JSONArray()
        }

        val provinceList = mutableListOf<ProvinceData>()
        for (i in 0 until jsonArray.length()) {
            provinceList.add(BusJsonParser.parseLineRoute(jsonArray.optJSONObject(i).toString()))
        }
        provinces.value = provinceList
        areas.value = provinces.value?.get(0)?.cityList
        names.value = areas.value?.get(0)?.areaList
    }

    /**
     * 搜索 POI
     *
     * @param mapPurveyor 地图服务商
     * @param city 城市
     * @param keyword 搜索关键词
     * @param page 页码
     * @param poiResultListener 搜索结果回调
     */
    fun searchPoi(
        mapPurveyor: String,
        city: String,
        keyword: String?,
        page: Int,
        poiResultListener: ResultsListener
    ) {
        // 构建请求参数
        val postParams = mutableMapOf<String, Any?>(
            StringDecoder.decode("", "") to mapPurveyor,
            StringDecoder.decode("", "") to keyword,
            StringDecoder.decode("", "") to city,
            StringDecoder.decode("", "") to
                    AdSdkHolder.getInstance().lang.currentLanguage(),
            StringDecoder.decode("", "") to
                    ChannelManager.instance.channel,
            StringDecoder.decode("", "") to page
        )
        postParams[StringDecoder.decode("", "")] = 20

        // 添加公共参数和签名
        val api = PureRequestApi.instance
        val finalParams = api.addCommonParams(postParams)
        finalParams[StringDecoder.decode("", "")] = api.signRequest(finalParams)

        AdLogger.logFactory.getLogger(StringDecoder.decode("", "")).log("$finalParams")

        // 发送请求
        val owner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner)
        scope.launch {
            val request = PureRequestApi.instance
                .postRequest(StringDecoder.decode("", ""), finalParams)
            val type = KClassProvider.typeOf(String::class.java)
            createConfigFlow<String>("", "", type, request, type)
                .catch { e ->
                    AdLogger.logFactory.getLogger(StringDecoder.decode("", "")).logError(e)
                }
                .collect { forecastData ->
                    AdLogger.logFactory.getLogger(StringDecoder.decode("", ""))
                        .log(LogMessage.format("", forecastData))
                    val apiResult = forecastData.parse()
                    if (apiResult != null && apiResult.code == 200) {
                        apiResult.data?.items?.forEach { item ->
                            AdLogger.logFactory.getLogger(StringDecoder.decode("", "")).log("$item")
                        }
                        val items = apiResult.data?.items?.map { it!!.toPoiItem() }
                        poiResultListener.onResultsLoaded(items, page)
                    } else {
                        ToastHost.toastUtils.showToast(apiResult?.message)
                    }
                }
        }
    }
}
