package app.bus

import adsdk.AdSdkHolder
import BelraVia.DayLabelFormatter
import app.travel.TravelType
import RentaNix.BrowserActivity
import ads.dialog.AdFreeChecker
import androidx.fragment.app.viewModels
import app.ads.TrainPickerActivity
import app.ads.TravelResultActivity
import app.ads.TravelUrlBuilder
import app.config.BaseBindingFragment
import app.config.ItemClickListener
import app.envcheck.AdConfig
import app.text2.StringDecoder
import app.time.TimeSync
import app.ui.binding.RouteQueryBinding
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import neo.android.ctscroge.tjb.R

class RouteQueryFragment : BaseBindingFragment<RouteQueryBinding>(), ItemClickListener<LinkItem> {

    private val adapter: LinkItemAdapter by lazy { LinkItemAdapter(requireActivity()) } // 站点列表适配器

    private val viewModel: BannerViewModel by viewModels() // ViewModel 用于加载业务数据
    override fun getScreenName() = StringDecoder.decode("", "")
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RouteQueryBinding =
        RouteQueryBinding.inflate(inflater, container, false) // 使用 ViewBinding 加载布局

    override fun initViews() {

        binding.scenicSpotList.adapter = adapter
        adapter.setData(viewModel.banners)
        binding.originCity.setOnClickListener { v: View -> onDepartClick(v) }
        binding.destinationCity.setOnClickListener { v: View -> onReturnClick(v) }
        binding.queryButton.setOnClickListener { v: View -> onSearchClick(v) }

        maxDateCalendar.add(Calendar.DAY_OF_YEAR, 14)
        val defaultTime = TimeSync.currentTimeMillis() + 24 * 60 * 60 * 1000
        val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault())
        binding.timeValue.text = dateFormat.format(defaultTime)
        selectedDate = dateFormat.format(defaultTime)
        binding.timeValue.setOnClickListener { v: View -> onDateFieldClick(v) }
        binding.swapIcon.setOnClickListener { v: View -> onSwapClick(v) }
        adapter.itemClickListener = this@RouteQueryFragment

    }

    // 选择出发城市
    private fun onDepartClick(v: View) {

        val intent = Intent(requireActivity(), TrainPickerActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), TravelType.AIRCRAFT.travelName)
        startActivityForResult(intent, 1001)
    }

    // 旅游目的地
    private fun onReturnClick(v: View) {
        val intent = Intent(requireActivity(), TrainPickerActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), TravelType.AIRCRAFT.travelName)
        startActivityForResult(intent, 1002)
    }

    // 搜索交通机票
    private fun onSearchClick(v: View) {
        AdSdkHolder.getInstance().preload()
        if (AdConfig.isAdsEnabled() && !AdFreeChecker.isAdFree()) {
            val keyword = StringDecoder.decode("", "")
            val url = TravelUrlBuilder.buildUrl(keyword, selectedDate, departCity, returnCity, departCode, returnCode)
            BrowserActivity.start(requireActivity(), url, true)
        } else {
            openSummary()
        }
    }

    // 选择查询时间
    private fun onDateFieldClick(v: View) {
        showDatePicker()
    }

    private fun onSwapClick(v: View) {
        // 交换出发地和目的地
        val tvDeparture = binding.originCity
        val tvDestination = binding.destinationCity
        swapCities(tvDeparture, tvDestination)
    }

    var stateFlag = false
    var selectedCalendar: Calendar = Calendar.getInstance()
    var minDateCalendar: Calendar = Calendar.getInstance()
    var maxDateCalendar: Calendar = Calendar.getInstance() // 日历对象用于处理日期选择
    private fun showDatePicker() {
        val onDateSetListener = DatePickerDialog.OnDateSetListener { view: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
            selectedCalendar[Calendar.YEAR] = year
            selectedCalendar[Calendar.MONTH] = month
            selectedCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth

            val time: Date = selectedCalendar.time
            binding.timeValueTwo.text = DayLabelFormatter.instance.formatDayLabel(selectedCalendar.time)
            binding.timeValue.text = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault()).format(time)
            selectedDate = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault()).format(time)
        }

        val dialog = DatePickerDialog(requireActivity(), R.style.DatePickerTheme, onDateSetListener,
            selectedCalendar[Calendar.YEAR], selectedCalendar[Calendar.MONTH], selectedCalendar[Calendar.DAY_OF_MONTH])
        dialog.datePicker.minDate = minDateCalendar.timeInMillis
        dialog.datePicker.maxDate = maxDateCalendar.timeInMillis
        dialog.show()

        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE)?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
    }

    // 打开摘要界面
    private fun openSummary() {
        val intent = Intent(requireActivity(), TravelResultActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), departCity)
        intent.putExtra(StringDecoder.decode("", ""), returnCity)
        intent.putExtra(StringDecoder.decode("", ""), departCode)
        intent.putExtra(StringDecoder.decode("", ""), returnCode)
        intent.putExtra(StringDecoder.decode("", ""), selectedDate)
        intent.putExtra(StringDecoder.decode("", ""), TravelType.AIRCRAFT.travelName)
        startActivity(intent)
    }

    // 互换城市信息
    private var departCity = StringDecoder.decode("","") // 存储出发地城市
    private var returnCity = StringDecoder.decode("","") // 存储目的地城市
    private var departCode = StringDecoder.decode("","") // 存储出发地代码
    private var returnCode = StringDecoder.decode("","") // 存储出目的地代码
    private var selectedDate = ""
    private fun swapCities(tvStart: TextView, tvEnd: TextView) {
        val temp = tvStart.text.toString()
        tvStart.text = tvEnd.text.toString()
        tvEnd.text = temp
        departCity = tvStart.text.toString()
        returnCity = tvEnd.text.toString()

        val tempCode = departCode
        departCode = returnCode
        returnCode = tempCode
    }

    override fun getItem(item: LinkItem) {
        BrowserActivity.start(requireActivity(), item.id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val cityName = data?.getStringExtra(StringDecoder.decode("", ""))
        val airportCode = data?.getStringExtra(StringDecoder.decode("", ""))



        when (requestCode) {
            1001 -> {
                if (cityName != null) {
                    departCity = cityName
                    binding.originCity.text = cityName
                }
                if (airportCode != null) departCode = airportCode
            }
            1002 -> {
                if (cityName != null) {
                    returnCity = cityName
                    binding.destinationCity.text = cityName
                }
                if (airportCode != null) returnCode = airportCode
            }

        }
    }


}
