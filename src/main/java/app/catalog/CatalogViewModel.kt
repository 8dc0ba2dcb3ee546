/*
 * Exposes catalog station lists to the UI through two state flows, both filled from one asset
 * whose name is decoded at construction. loadCatalog reads the asset through a cache and takes
 * both lists from one parse. parseJson fills the recommended list from a JSON array, then has
 * parseLines rebuild the indexed list from the asset's lines.
 */
package app.catalog

import android.app.Application
import android.content.Context
import app.config.BaseViewModel
import app.permission.AppContextHolder
import app.text2.StringDecoder
import app.train.CityListParser
import app.train.TrainStationDateBean
import BelraVia.AssetCache
import com.b.w.mobile.assetsfog.decode.AssetDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * 目录索引 ViewModel。读取资源文件，解析字母索引列表与推荐列表。
 */
class CatalogViewModel(app: Application) : BaseViewModel(app) {
    val assetName = StringDecoder.dec("192036371896129640396297854-407792851564503386845-884648605358598393454197")

    // 置顶推荐数据
    val jsonItems = MutableStateFlow<List<TrainStationDateBean>?>(null)

    /**
     * Indexed list. It stays null until loadCatalog or parseLines runs.
     */
    val itemsFlow = MutableStateFlow<List<TrainStationDateBean>?>(null)

    var items: MutableList<TrainStationDateBean?> = ArrayList()

    // A-Z
    val letters: List<String> = ('A'..'Z').map { it.toString() }

    /** 加载索引 + 推荐区，数据从 CityListParser 统一解析。 */
    fun loadCatalog(context: Context) {
        val json = AssetCache.readOrCache(context, assetName)

        // 一次解析同时得到 indexedCityList 和 hotRecommendList
        val lists = CityListParser.parse(json)
        // Both flows are set from the same parse result, so they come from the same asset read.
        itemsFlow.value = lists.indexedCityList
        jsonItems.value = lists.hotRecommendList
    }

    /** 按分隔符拆分每一行，取第 2、3 段构造条目。 */
    fun parseLines(){
        val items = mutableListOf<TrainStationDateBean>()
        for (line in lines) {
            // Each line must split into at least three segments, because indexes 1 and 2 are read
            // and index 0 is dropped.
            val trimmed = line.split(StringDecoder.dec("439154313466533651844553"))
            items.add(TrainStationDateBean(trimmed[1], trimmed[2]))
        }
        itemsFlow.value = items
    }

    /** 解析 JSON 对象数组，出错时打印堆栈并返回已解析的部分。 */
    fun parseJson(json: String): ArrayList<TrainStationDateBean> {
        val items = ArrayList<TrainStationDateBean>()
        try {
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                val obj: JSONObject = array.getJSONObject(i)
                // Both keys are required, because getString throws on a missing key and parsing
                // stops there.
                val firstField = obj.getString(StringDecoder.dec("468938345421443936"))
                val secondField = obj.getString(StringDecoder.dec("5677323230944248250311"))
                items.add(TrainStationDateBean(firstField, secondField))
            }
            // jsonItems is only updated once the whole array has parsed. parseLines runs after it,
            // inside the same try.
            jsonItems.value = items
            parseLines()
        } catch (e: Exception){
            // On failure, the items parsed before the error are returned, but no flow is updated.
            e.printStackTrace()
        }
        return items
    }

    // 从资源读取文件内容并按行拆分
    val lines by lazy {
        // Read once on first access. AppContextHolder.appContext must be set by then, or the !!
        // throws.
        val bytes = AssetDecoder.readAssetBytes(AppContextHolder.appContext!!, assetName)
        String(bytes, Charsets.UTF_8).lines()
    }
}
