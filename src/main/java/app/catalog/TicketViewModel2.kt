/*
 * Supplies a ticket screen with data: it builds a fifteen-day date strip, maps seat codes and
 * weekday numbers to display labels, and unpacks fixed-width seat strings into SeatInfo. It also
 * runs network queries whose results land in the StateFlows decodedFlow, trainFlow and
 * seatListFlow. Each query launches a coroutine and turns a request spec into a Flow of raw
 * strings. Errors are handled in catch, and parsed results are written to the query's flow. The
 * date strip shares the calendar cursor and dayList across calls.
 */
package app.catalog

import android.app.Application
import android.os.Build
import android.util.Base64
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.config.BaseViewModel
import app.config.LifecycleScopeHelper
import app.config.KClassProvider as ParserFactory
import app.config.createConfigFlow
import app.feed.SimpleResponse
import request.RequestBuilder
import request.FlowProvider
import request.addQuery
import request.withBody
import toastkit.ToastStyle
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastHelper
import app.train.EntryListParser
import app.train.FlightInfo
import app.train.SeatInfo
import app.train.TicketDateBean
import app.train.parseTrainMap
import app.train.splitTrainLists
import app.train.TrainPageJsonParser
import app.train.TrainStationDateBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TicketViewModel2(application: Application) : BaseViewModel(application) {

    /**
     * calendar is a cursor that buildDateList moves. todayCalendar is fixed at construction, so
     * "today" means the day this ViewModel was created, not the day buildDateList runs.
     */
    private val calendar = Calendar.getInstance()
    private val todayCalendar = Calendar.getInstance()

    /**
     * Every buildDateList call reuses this list and returns this same instance, so a later call
     * clears and refills a list that callers already hold.
     */
    private val dayList = mutableListOf<TicketDateBean>()

    private val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault())


    /**
     * Both flows stay null until a query first publishes, which lets collectors tell "not loaded"
     * from an empty result.
     */
    val decodedFlow = MutableStateFlow<List<String>?>(null)
    val trainFlow = MutableStateFlow<List<FlightInfo>?>(null)


    var seatList: List<TrainStationDateBean?> = mutableListOf()
    // 座位列表的状态流
    val seatListFlow = MutableStateFlow<List<TrainStationDateBean?>?>(null)

    /**
     * Returns null for an empty list. For example, prices 88.5 and 120.0 give 88.5.
     */
    fun minPrice(seatInfoList: List<SeatInfo>): Double? =
        // 直接使用minOfOrNull函数来查找列表中的最低价格
        seatInfoList.minOfOrNull { it.seatPrice }


    // 开始观察座位列表数据流
    fun observeSeatList() {
        // viewModelScope cancels this collection when the ViewModel is cleared.
        viewModelScope.launch {
            // 构建网络请求并获取数据流
            val request = RequestBuilder.spec(StringDecoder.decode("", ""))
            val parser = ParserFactory.forType(String::class.java)
            // The empty catch drops any failure, so seatListFlow keeps its previous value. Only
            // the second list from splitTrainLists is published.
            val flow = FlowProvider.requestFlow(request, parser)

            // 忽略请求错误
            flow.catch {  }
                .collect { response ->
                    // 将数据流的最新结果传递给我们的状态变量
                    seatListFlow.value = parseTrainMap(response).splitTrainLists().second
                }
        }
    }




    // 构建从今天起15天的日期列表
    fun buildDateList(): List<TicketDateBean> {
        // Resetting the cursor to today first makes repeated calls give the same fifteen days,
        // instead of continuing from where the last call stopped.
        calendar.time = todayCalendar.time
        dayList.clear()
        repeat(15) {
            val dateStr = dateFormat.format(calendar.time)
            // Year and day-of-year are compared together, so only the first entry gets the today
            // label. The other fourteen get weekday labels; if today is a Friday, entries two and
            // three use the SATURDAY and SUNDAY labels.
            val dayName = if (calendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)
            ) {
                StringDecoder.decode("", "")

            } else {
                weekdayLabel(calendar.get(Calendar.DAY_OF_WEEK))
            }

            dayList.add(TicketDateBean(dayName, dateStr))
            // Adding to DAY_OF_YEAR rolls across month and year ends, so a strip starting on 25
            // December continues into January.
            calendar.add(Calendar.DAY_OF_YEAR, 1) // 加一天
        }

        return dayList

    }


    // 星期转换
    private fun weekdayLabel(dayOfWeek: Int): String = when (dayOfWeek) {
        // A day number outside Calendar's SUNDAY to SATURDAY constants falls to the else branch
        // and yields an empty string.
        Calendar.MONDAY -> (StringDecoder.decode("", ""))
        Calendar.TUESDAY -> (StringDecoder.decode("", ""))
        Calendar.WEDNESDAY -> (StringDecoder.decode("", ""))
        Calendar.THURSDAY -> (StringDecoder.decode("", ""))
        Calendar.FRIDAY -> (StringDecoder.decode("", ""))
        Calendar.SATURDAY -> (StringDecoder.decode("", ""))
        Calendar.SUNDAY -> (StringDecoder.decode("", ""))
        else -> ""
    }

    // 座位类型映射
    fun seatTypeName(seatTypeCode: String, hasHardSeat: Boolean): String = when (seatTypeCode) {
        // Branches are checked top to bottom and the first equal code wins. Only this first code
        // has two possible labels, chosen by hasHardSeat. An unmatched code gets the label from
        // the else branch.
        StringDecoder.decode("", "") -> StringDecoder.decode(if (hasHardSeat) "" else "", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")

        else -> StringDecoder.decode("", "")
    }


    // 每项：首字符为座位类型代码，第1-5位为价格×10，第6-9位为余票数
    fun decodeSeats(dataArray: ArrayList<String>): List<SeatInfo> {

        // Each item is parsed as fixed-width text. For "X012350018", the code is "X"; "01235"
        // gives 1235 / 10.0 = 123.5; "0018" gives 18, shown as "18". A count above 20 is replaced
        // by a decoded label. An item shorter than ten characters throws
        // StringIndexOutOfBoundsException, and a non-digit field throws NumberFormatException,
        // either of which aborts the whole map.
        return dataArray.map { item ->

            val code = item[0].toString()
            val price = item.substring(1,6).toInt() / 10.0
            val remainText = item.substring(6,10).toInt().let { it?.takeIf { it <= 20 }?.toString() ?: StringDecoder.decode("", "")}


            SeatInfo(
                seatTypeCode = code,
                seatPrice = price,
                remainingTickets = remainText
            )
        }
    }


    fun queryTrains(
        data: String,
        fromStationCode: String,
        toStationCode: String,
        onLoading: () -> Unit = {}
    ) {
        // 获取进程级 LifecycleOwner 的协程作用域
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        // The scope comes from ProcessLifecycleOwner, so the request keeps running and still
        // writes trainFlow after this ViewModel is cleared.
        val lifecycleScope = LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner)
        lifecycleScope.launch {
            val requestBody = mapOf(

                StringDecoder.decode("", "") to fromStationCode,
                StringDecoder.decode("", "") to toStationCode,
                StringDecoder.decode("", "") to data
            )

            val request = RequestBuilder.builder(StringDecoder.decode("", ""))
                .withBody(requestBody)
            val parser = ParserFactory.forType(String::class.java)
            val flow: Flow<String> = createConfigFlow("", "", parser, request, parser)
            // onLoading runs both on failure and on every response, so callers can end a loading
            // state either way.
            flow.catch {
                onLoading()
            }.collect { response ->
                onLoading()

                val simpleResponse = SimpleResponse.parse(response)
                // The data is decoded only when the code is 200 and the data differs from the
                // decoded comparison string. Every other response publishes an empty list.
                if (simpleResponse?.code == 200 && simpleResponse?.data != StringDecoder.decode("", "")) {
                    // Base64 解码
                    val decodedBytes = Base64.decode(simpleResponse?.data, Base64.DEFAULT)
                    // The data is Base64 text holding UTF-8. If it decodes to an empty string,
                    // trainFlow keeps its previous value.
                    val decodedResult = String(decodedBytes, Charsets.UTF_8)

                    if (decodedResult.isNotEmpty()) {
                        val entryList = EntryListParser.parseEntries(decodedResult)
                        trainFlow.value = entryList
                    }

                } else {
                    trainFlow.value =  emptyList()
                }

            }
        }
    }





    /**
     * The annotation restricts callers to API level 26 and above.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun queryTicketsByDate(trainDate: String, fromStation: String, toStation: String, onLoading: () -> Unit = {}) {
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        val lifecycleScope = LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner)
        lifecycleScope.launch {
            val builder = RequestBuilder.spec(StringDecoder.decode("", ""))
                .addHeader(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "")
                )
            // The spec carries one fixed header and four query parameters: the date, the two
            // stations, and a fixed decoded value.
            val spec = builder
                .addQuery(StringDecoder.decode("", ""), trainDate)
                .addQuery(StringDecoder.decode("", ""), fromStation)
                .addQuery(StringDecoder.decode("", ""), toStation)
                .addQuery(StringDecoder.decode("", ""), StringDecoder.decode("", ""))



            val parser = ParserFactory.forType(String::class.java)
            val flowI: Flow<String> = FlowProvider.requestFlow(spec, parser)
            // As in queryTrains, this runs in the process scope and calls onLoading on both the
            // failure and the response path.
            flowI.catch {
                onLoading()
            }.collect { response ->
                onLoading()
                val simpleResponse = TrainPageJsonParser.parseTrainPageDateBean(response)
                // A null parse result or any status other than 200 shows a toast and leaves
                // decodedFlow unchanged. On success, the parsed text list replaces its value.
                if (simpleResponse != null && simpleResponse.httpStatus == 200) {
                    println("解码后的字符串: ${simpleResponse.data.text}")


                    decodedFlow.value = simpleResponse.data.text

                } else {

                    ToastHelper.show("", "", ToastStyle.DEFAULT)
                }
            }
        }
    }


}
