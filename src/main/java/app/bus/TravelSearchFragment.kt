package app.bus

import ad.core.AdCloseable
import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.core.AdCore
import ad.loader.AdManager2
import ad.loader.AdSlotManager
import analytics.EventReporter
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import app.ads.AdsScreens
import app.config.BaseComponents
import app.config.ItemClickListener
import app.error.ApiError
import events.EventNameBuilder as EventNames
import app.home.HomeAds
import preference.SettingsStore
import app.text2.StringDecoder as Strings
import app.time.TimeSync as Clocks
import app.ui.binding.Bindings.RouteStrategyBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R

/**
 * 出行查询Fragment：选择出发/到达城市与日期后跳转结果页，并展示攻略列表
 */
class TravelSearchFragment : BaseComponents.BaseBindingFragment<RouteStrategyBinding>() {

    private val viewModel: ProvinceViewModel by viewModels()

    private val adapter: ProvinceAdapter by lazy { ProvinceAdapter(requireActivity()) }

    // 按配置开关选择广告位 ID
    private val adSlotId: Int = if (SettingsStore.instance().getBoolean(Strings.StringDecoder.decode("", ""), true)) 1022 else 1020

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RouteStrategyBinding = RouteStrategyBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.originCity.setOnClickListener {
            startActivityForResult(
                Intent(requireActivity(), AdsScreens.TrainPickerActivity::class.java),
                1001
            )
        }
        binding.destinationCity.setOnClickListener {
            startActivityForResult(
                Intent(requireActivity(), AdsScreens.TrainPickerActivity::class.java),
                1002
            )
        }
        binding.queryButton.setOnClickListener {
            val intent = Intent(requireActivity(), AdsScreens.TravelResultActivity::class.java)
            intent.putExtra(Strings.StringDecoder.decode("", ""), startDate)
            intent.putExtra(Strings.StringDecoder.decode("", ""), endDate)
            intent.putExtra(Strings.StringDecoder.decode("", ""), startTime)
            intent.putExtra(Strings.StringDecoder.decode("", ""), endTime)
            intent.putExtra(Strings.StringDecoder.decode("", ""), lastDate)
            startActivity(intent)
        }

        // 设置 maxCalendar
        maxCalendar?.add(Calendar.DAY_OF_YEAR, 14) // 2周后

        // 设置默认日期为明天
        val tomorrow = Clocks.TimeSync.elapsedSinceBase() + 24 * 60 * 60 * 1000
        binding.dateView.text =
            SimpleDateFormat(Strings.StringDecoder.decode("", ""), Locale.getDefault()).format(tomorrow)
        lastDate = SimpleDateFormat(Strings.StringDecoder.decode("", ""), Locale.getDefault()).format(tomorrow)

        // 设置日期选择器
        binding.dateView.setOnClickListener {
            showDatePicker()
        }

        // 设置交换按钮
        binding.swapIcon.setOnClickListener {
            swapTexts(binding.originCity, binding.destinationCity)
        }
        binding.strategyList.adapter = adapter
        adapter.addAll(viewModel.items)
        adapter.itemClickListener = object : ItemClickListener<PlaneHomeBean> {
            override fun onItemClick(data: PlaneHomeBean) {
                val intent = Intent(requireActivity(), CityDetailActivity::class.java)
                intent.putExtra(Strings.StringDecoder.decode("", ""), data.planeIcon)
                intent.putExtra(Strings.StringDecoder.decode("", ""), data.planeTitle)
                intent.putExtra(Strings.StringDecoder.decode("", ""), data.planeContent)
                startActivity(intent)
            }
        }
    }

    private var startDate = Strings.StringDecoder.decode("", "")
    private var endDate = Strings.StringDecoder.decode("", "")
    private var startTime = Strings.StringDecoder.decode("", "")
    private var endTime = Strings.StringDecoder.decode("", "")
    private var lastDate = ""
    var startCalendar: Calendar? = Calendar.getInstance()
    var minCalendar: Calendar? = Calendar.getInstance()
    var maxCalendar: Calendar? = Calendar.getInstance()

    fun showDatePicker() {
        val datePickerDialog = startCalendar?.let {
            DatePickerDialog(
                requireActivity(),
                R.style.DatePickerDialogTheme,
                { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    startCalendar?.set(Calendar.YEAR, year)
                    startCalendar?.set(Calendar.MONTH, monthOfYear)
                    startCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    val time: Date? = startCalendar?.time
                    binding.dateView.text =
                        SimpleDateFormat(Strings.StringDecoder.decode("", ""), Locale.getDefault()).format(
                            time
                        )
                    lastDate = SimpleDateFormat(Strings.StringDecoder.decode("", ""), Locale.getDefault()).format(time)
                },
                it[Calendar.YEAR],
                it[Calendar.MONTH],
                it[Calendar.DAY_OF_MONTH]
            )
        }
        datePickerDialog?.datePicker?.minDate = minCalendar!!.timeInMillis
        datePickerDialog?.datePicker?.maxDate = maxCalendar!!.timeInMillis
        datePickerDialog?.show()
        datePickerDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(Color.parseColor(Strings.StringDecoder.decode("", "")))
        datePickerDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setTextColor(Color.parseColor(Strings.StringDecoder.decode("", "")))
    }

    override val screenName: String
        get() = Strings.StringDecoder.decode("", "")

    fun loadAd(screenName: String) {
        val listener: AdListener = object : AdListener {
            override fun onAdLoaded(adShowable: AdShowable) {
                EventReporter.recordEvent("${this@TravelSearchFragment.screenName}_${screenName}_internal_fallout")
                activity?.let {
                    AdSlotManager.getInstance().preload(1020)
                    AdSlotManager.getInstance()
                        .reloadAd(1040, resources.getDimension(R.dimen.ad_item_height).toInt(), 0)
                    adShowable.show2(it, binding.rootView, object : AdEventListener {
                        override fun onAdShown() {
                            EventReporter.recordClick("${this@TravelSearchFragment.screenName}_${screenName}_internal_click")
                        }

                        override fun onAdClosed() {
                            EventReporter.recordShow("${this@TravelSearchFragment.screenName}_${screenName}_internal_show")
                        }

                        override fun onAdFailed(adError: ApiError) {
                            EventReporter.recordFailure("${this@TravelSearchFragment.screenName}_${screenName}_internal_failure")
                        }

                        override fun onAdReported(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            AdCore.ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                            EventReporter.recordClose("${this@TravelSearchFragment.screenName}_${screenName}_internal_close")
                        }
                    })
                }
            }

            override fun onFailure() {
                EventReporter.recordEvent("${this@TravelSearchFragment.screenName}_${screenName}_internal_failed")
            }
        }
        AdSlotManager.getInstance().requestAds(adSlotId, listener = listener, scope = lifecycleScope)
    }

    fun loadExtraAd() {
        val listener: AdListener = object : AdListener {
            override fun onAdLoaded(adShowable: AdShowable) {
                EventReporter.recordEvent(
                    EventNames.EventNameBuilder.build(
                        screenName,
                        "_extra_internal_fallout"
                    )
                )
                activity?.let {
                    AdSlotManager.getInstance().preload(1022)
                    adShowable.show2(it, binding.rootView, object : AdEventListener {
                        override fun onAdShown() {
                            EventReporter.recordClick(
                                EventNames.EventNameBuilder.build(
                                    screenName,
                                    "_extra_internal_click"
                                )
                            )
                        }

                        override fun onAdClosed() {
                            EventReporter.recordShow(
                                EventNames.EventNameBuilder.build(
                                    screenName,
                                    "_extra_internal_show"
                                )
                            )
                            if (adShowable is AdCloseable) {
                                lifecycleScope.launch {
                                    delay(5000)
                                    (adShowable as AdCloseable).close()
                                }
                            }
                        }

                        override fun onAdFailed(adError: ApiError) {
                            EventReporter.recordFailure(
                                EventNames.EventNameBuilder.build(
                                    screenName,
                                    "_extra_internal_failure"
                                )
                            )
                            loadAd(Strings.StringDecoder.decode("", ""))
                        }

                        override fun onAdReported(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            AdCore.ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                            EventReporter.recordClose(
                                EventNames.EventNameBuilder.build(
                                    screenName,
                                    "_extra_internal_close"
                                )
                            )
                            lifecycleScope.launch {
                                delay(2000)
                                loadAd(Strings.StringDecoder.decode("", ""))
                            }
                        }
                    })
                }
            }

            override fun onFailure() {
                EventReporter.recordEvent(
                    EventNames.EventNameBuilder.build(
                        screenName,
                        "_extra_internal_failed"
                    )
                )
                loadAd(Strings.StringDecoder.decode("", ""))
            }
        }
        AdSlotManager.getInstance().requestAds(1023, listener = listener, scope = lifecycleScope)
    }

    fun getAdView(): HomeAds.HomeStayAdView? {
        return binding.rootView
    }

    // 交换按钮逻辑
    fun swapTexts(tvStart: TextView, tvEnd: TextView) {
        // 获取当前两个 TextView 的内容
        val startText: String = tvStart.text.toString()
        val endText: String = tvEnd.text.toString()

        // 交换内容
        tvStart.text = endText
        tvEnd.text = startText
        startDate = tvStart.text.toString()
        endDate = tvEnd.text.toString()
        val temp = startTime
        startTime = endTime
        endTime = temp
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val selectedCity: String? = data?.getStringExtra(Strings.StringDecoder.decode("", ""))
        val selectedTime: String? = data?.getStringExtra(Strings.StringDecoder.decode("", ""))
        if (requestCode == 1001) {
            if (selectedCity != null) {
                startDate = selectedCity
                binding.originCity.text = selectedCity
            }
            if (selectedTime != null) {
                startTime = selectedTime
            }
        } else if (requestCode == 1002) {
            if (selectedCity != null) {
                endDate = selectedCity
                binding.destinationCity.text = selectedCity
            }
            if (selectedTime != null) {
                endTime = selectedTime
            }
        }
    }

    override fun onPause() {
        super.onPause()
        getAdView()?.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
