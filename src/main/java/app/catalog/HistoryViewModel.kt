/*
 * Keeps a search history as one JSON array in the settings store, and runs two network searches
 * whose results go into state flows for observers. fetchRecords reads and parses the stored array,
 * while saveRecord appends to that same array under the shared storageKey. Each search builds a
 * request, collects the response as a raw string inside a process-lifecycle scope, parses it, and
 * then either publishes a non-empty list or calls showErrorToast.
 */
package app.catalog

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.BaseViewModel
import app.config.KClassProvider
import app.config.LifecycleScopeHelper
import request.FlowProvider as FlowRequests
import request.RequestBuilder
import preference.SettingsStore
import app.text2.StringDecoder
import app.time.TimeSync as Clocks
import app.permission.ToastUtils
import app.train.HistoryRecord
import app.train.RouteStop
import app.train.TimeTableResultBean
import app.train.parseHisList
import app.train.parseTicketResult
import app.train.parseTrainStops
import app.train.toJsonObject
import app.permission.ToastUtils as ToastHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONArray

class HistoryViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The single key used both when reading in loadHistoryJson and when writing in saveRecord, so
     * stored records and fetched records come from the same entry.
     */
    private val storageKey = StringDecoder.decode("", "")

    /**
     * Null means no result has been published yet; both search methods assign only non-empty
     * lists, so an empty or failed search leaves the previous value in place.
     */
    val keywordResults = MutableStateFlow<List<TimeTableResultBean>?>(null)
    val dateResults = MutableStateFlow<List<RouteStop>?>(null)

    fun loadHistoryJson(): String {
        val sp = SettingsStore.instance()
        return sp.getString(storageKey, "")
    }

    /**
     * Returns null if parsing throws or if parseHisList yields null; otherwise it returns the
     * parsed record list.
     */
    fun fetchRecords(): List<HistoryRecord>? {
        return try {
            var jsonString = loadHistoryJson()
            var list = parseHisList(jsonString)
            list?.list
        } catch (e: Exception) {
            null
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun searchByDate(date: String?, keyword: String?) {
        // The owner comes from ProcessLifecycleOwner, so the request is bound to the whole app
        // process rather than to a single screen.
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.lifecycleScope("", "", owner, owner).launch {
            val req = RequestBuilder.start(StringDecoder.decode("", ""))
                .addParam(StringDecoder.decode("", ""), keyword)
                .addParam(StringDecoder.decode("", ""), date)
                .addParam(StringDecoder.decode("", ""), "")

            // The body is requested as a plain String and parsed afterwards by parseTicketResult.
            val parser = KClassProvider.parserOf(String::class.java)
            FlowRequests.toFlow(req, parser)
                .catch { throwable -> }
                .collect { json ->
                    val response = parseTicketResult(json)
                    // Only httpstatus 200 counts as success; a null parse result or a status such
                    // as 404 goes to the error toast branch.
                    if (response != null && response.httpstatus == 200) {
                        val list = response.data.routes
                        if (list.isEmpty()) {
                            ToastHelper.showErrorToast("", "", ToastUtils.instance)
                        } else {
                            dateResults.value = list
                        }
                    } else {
                        ToastHelper.showErrorToast("", "", ToastUtils.instance)
                    }
                }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun searchByKeyword(date: String?, keyword: String?) {
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.lifecycleScope("", "", owner, owner).launch {
            val req = RequestBuilder.start(StringDecoder.decode("", ""))
                .addField(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .addParam(StringDecoder.decode("", ""), keyword)
                .addParam(StringDecoder.decode("", ""), date?.replace(StringDecoder.decode("", ""), ""))

            val parser = KClassProvider.parserOf(String::class.java)
            FlowRequests.toFlow(req, parser)
                .catch { throwable -> }
                .collect { json ->
                    val response = parseTrainStops(json)
                    // Unlike searchByDate, success here depends on the parsed success flag, not on
                    // an HTTP status.
                    if (response != null && response.success) {
                        val list = response.stops
                        if (list.isEmpty()) {
                            ToastHelper.showErrorToast("", "", ToastUtils.instance)
                        } else {
                            keywordResults.value = list
                        }
                    } else ToastHelper.showErrorToast("", "", ToastUtils.instance)
                }
        }
    }

    fun saveRecord(hisNum: String, hisStartStation: String = "", hisEndStation: String = "") {

        val record = HistoryRecord(
            hisNumber = hisNum,
            hisTime = Clocks.now(),
            hisStartStation = hisStartStation,
            hisEndStation = hisEndStation
        )

        val json = record.toJsonObject()
        val prev = loadHistoryJson()
        // A null or empty stored string starts a new array. Records are only appended, so a
        // repeated hisNum becomes a second entry.
        val lis = if (prev.isNullOrEmpty()) JSONArray() else JSONArray(loadHistoryJson())
        lis.put(json)

        // Writes back the whole array, replacing the previous stored string.
        SettingsStore.instance().putString(storageKey, lis.toString())
    }
}
