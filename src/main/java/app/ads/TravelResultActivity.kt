package app.ads

import ad.core.AdEventListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import ads.dialog.AdFreeChecker
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.catalog.TicketViewModel2
import app.config.BaseScreenActivity
import app.config.FeatureFlags
import app.config.ItemClickListener
import app.databinding.ActivityTravelResultBinding
import app.dialog.AdGate
import app.error.ApiError
import app.flight.adapter.FlightAdapter
import app.flight.adapter.SelectableTextAdapter
import app.flight.adapter.TrainScheduleAdapter
import app.model.DetailItem
import app.permission.AdConfig2.DensityHelper
import app.permission.ViewUtils as ViewHelper
import app.text2.StringDecoder as Strings
import app.train.FlightInfo
import app.train.RealTrainBean
import app.train.SeatInfo
import app.train.TicketDateBean
import app.permission.WindowHelper
import app.progress2.ProgressDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TravelResultActivity : BaseScreenActivity() {

    override val binding: ActivityTravelResultBinding by lazy {
        ActivityTravelResultBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String = Strings.StringDecoder.decode("", "")

    override fun getAnalyticsTracker(): TicketViewModel2 = viewModel

    private val viewModel: TicketViewModel2 by viewModels()

    private val dateAdapter: SelectableTextAdapter by lazy {
        SelectableTextAdapter(this)
    }

    private val departureAdapter by lazy {
        FlightAdapter(this)
    }

    private val resultAdapter by lazy {
        TrainScheduleAdapter(this)
    }

    private val progressDialog by lazy {
        ProgressDialog()
    }

    private var departureStation = ""
    private var arrivalStation = ""
    private var travelDate = ""
    private var departureDate = ""
    private var selectedDate = ""
    private var selectedTrain = ""
    private var filterEnabled = false
    private var travelType = ""
    private val selectedCalendar = Calendar.getInstance()

    private val minDate = Calendar.getInstance()
    private val maxDate = Calendar.getInstance()

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initViews() {
        departureStation = intent.getStringExtra(Strings.StringDecoder.decode("", "")).toString()
        arrivalStation = intent.getStringExtra(Strings.StringDecoder.decode("", "")).toString()
        travelDate = intent.getStringExtra(Strings.StringDecoder.decode("", "")).toString()
        departureDate = intent.getStringExtra(Strings.StringDecoder.decode("", "")).toString()
        selectedDate = intent.getStringExtra(Strings.StringDecoder.decode("", "")).toString()
        filterEnabled = intent.getBooleanExtra(Strings.StringDecoder.decode("", ""), false)
        selectedTrain = intent.getStringExtra(Strings.StringDecoder.decode("", "")).toString()
        travelType = intent.getStringExtra(Strings.StringDecoder.decode("", ""))
            ?: DetailItem.TRAIN.travelName

        binding.departureStationView.text = departureStation
        binding.arrivalStationView.text = arrivalStation

        if (DetailItem.isTrain(travelType)) {
            val layoutParams = binding.resultList.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = DensityHelper.dp(this@TravelResultActivity, 12f)
            binding.resultList.layoutParams = layoutParams
            ViewHelper.setGone(binding.noticeView)
            binding.trainIcon.setImageResource(com.b.w.mobile.ui.ui_train.R.drawable.ic_flight_header)
            binding.resultList.adapter = departureAdapter
            binding.emptyIcon.setImageResource(com.b.w.mobile.ui.ui_train.R.drawable.ic_flight_empty)
        } else {
            binding.resultList.adapter = resultAdapter
        }

        getAnalyticsTracker().observeSeatList()
        fetchResults()

        WindowHelper.setLightStatusBar(this, true)

        binding.backButton.setOnClickListener(this::onBackClick)

        lifecycleScope.launch {
            getAnalyticsTracker().decodedFlow.collect { trains ->
                val list = ArrayList<RealTrainBean>()
                trains?.forEach { text ->
                    val parts = text.split(*charArrayOf())
                    val trainCode = parts[3]
                    val codeStart =
                        getAnalyticsTracker().seatList.find { it?.cityCode == parts[6] }?.cityName
                    val codeEnd =
                        getAnalyticsTracker().seatList.find { it?.cityCode == parts[7] }?.cityName
                    val seatStr = parts[39]
                    // Seat data comes packed in blocks of 10 characters
                    val seatCodes = ArrayList<String>()
                    var offset = 0
                    while (offset < seatStr.length) {
                        seatCodes.add(seatStr.substring(offset, offset + 10))
                        offset += 10
                    }

                    val seats = ArrayList<SeatInfo>()
                    var firstDining = false

                    getAnalyticsTracker().decodeSeats(seatCodes).forEach { t ->
                        firstDining = if (t.seatType == Strings.StringDecoder.decode("", "")) {
                            if (firstDining) false else true
                        } else {
                            false
                        }
                        seats.add(
                            SeatInfo(
                                getAnalyticsTracker().seatTypeName(t.seatType, firstDining),
                                t.seatPrice,
                                t.seatCount
                            )
                        )
                    }

                    list.add(
                        RealTrainBean(
                            parts[8], parts[9], parts[3],
                            codeStart ?: departureStation, codeEnd ?: arrivalStation,
                            parts[10], getAnalyticsTracker().minPrice(seats).toString(), seats
                        )
                    )
                }

                val displayed = if (filterEnabled) {
                    list.filter { train ->
                        train.number.startsWith(Strings.StringDecoder.decode("", ""))
                                || train.number.startsWith(Strings.StringDecoder.decode("", ""))
                    }
                } else {
                    list
                }

                if (displayed.isEmpty()) {
                    ViewHelper.show(binding.emptyIcon)
                } else {
                    ViewHelper.setGone(binding.emptyIcon)
                    resultAdapter.updateItems(displayed, true)
                    binding.resultList.scrollToPosition(0)
                }
            }
        }

        lifecycleScope.launch {
            getAnalyticsTracker().seatListFlow.collect { list ->
                list?.let { getAnalyticsTracker().setSeatList(it) }
            }
        }

        binding.dateList.adapter = dateAdapter
        dateAdapter.selectedId =
            if (DetailItem.isTrain(travelType)) selectedTrain else selectedDate
        dateAdapter.addAll(getAnalyticsTracker().buildDateList())
        dateAdapter.setOnItemClickCallback(object :
            ItemClickListener<TicketDateBean> {
            override fun onItemClick(item: TicketDateBean) {
                dateAdapter.selectedId = item.date
                selectedTrain = item.date
                selectedDate = item.date
                fetchResults()
                dateAdapter.notifyDataSetChanged()
                loadAdDelayed(Strings.StringDecoder.decode("", ""))
            }
        })

        maxDate.add(Calendar.DAY_OF_YEAR, 14)
        binding.dateButton.setOnClickListener(this::onDateClick)

        resultAdapter.setOnItemClickCallback(object :
            ItemClickListener<RealTrainBean> {
            override fun onItemClick(item: RealTrainBean) {
                startActivity(
                    Intent(this@TravelResultActivity, TicketDetailActivity::class.java).apply {
                        putExtra(Strings.StringDecoder.decode("", ""), item)
                        putExtra(Strings.StringDecoder.decode("", ""), selectedDate)
                    }
                )
            }
        })

        binding.startTimeSortCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            onStartTimeSortChecked(buttonView, isChecked)
        }
        binding.durationSortCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            onDurationSortChecked(buttonView, isChecked)
        }
        binding.priceSortCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            onPriceSortChecked(buttonView, isChecked)
        }

        loadAdDelayed(Strings.StringDecoder.decode("", ""))

        lifecycleScope.launch {
            getAnalyticsTracker().trainFlow.collect { trains ->
                if (trains.isNullOrEmpty()) {
                    ViewHelper.show(binding.emptyIcon)
                } else {
                    ViewHelper.setGone(binding.emptyIcon)
                    departureAdapter.updateItems(
                        trains.sortedWith(compareBy { it.departureTime }),
                        true
                    )
                }
            }
        }

        departureAdapter.setOnItemClickCallback(
            object : ItemClickListener<FlightInfo> {
                override fun onItemClick(item: FlightInfo) {
                    startActivity(
                        Intent(this@TravelResultActivity, FlightDetailActivity::class.java).apply {
                            putExtra(Strings.StringDecoder.decode("", ""), item)
                            putExtra(Strings.StringDecoder.decode("", ""), departureStation)
                            putExtra(Strings.StringDecoder.decode("", ""), arrivalStation)
                        }
                    )
                }
            }
        )
    }

    private fun onBackClick(view: View) {
        finish()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun onDateClick(view: View) {
        showDatePicker()
    }

    private fun onStartTimeSortChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.durationSortCheck.isChecked = false
            binding.priceSortCheck.isChecked = false

            val currentList = resultAdapter.items
            if (currentList.size > 1) {
                currentList.sortWith(compareBy { item -> item.startTime })
            }
            resetListScroll()
        }
    }

    private fun onDurationSortChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.startTimeSortCheck.isChecked = false
            binding.priceSortCheck.isChecked = false

            val currentList = resultAdapter.items
            if (currentList.size > 1) {
                currentList.sortWith(compareBy { item -> item.diachronic })
            }
            resetListScroll()
        }
    }

    private fun onPriceSortChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.startTimeSortCheck.isChecked = false
            binding.durationSortCheck.isChecked = false

            val currentList = resultAdapter.items
            if (currentList.size > 1) {
                currentList.sortWith(compareBy { item -> item.price })
            }
            resetListScroll()
        }
    }

    private fun resetListScroll() {
        resultAdapter.notifyDataSetChanged()
        lifecycleScope.launch {
            delay(300)
            binding.resultList.scrollToPosition(0)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun onDatePicked(v: DatePicker?, year: Int, month: Int, day: Int) {
        selectedCalendar.set(Calendar.YEAR, year)
        selectedCalendar.set(Calendar.MONTH, month)
        selectedCalendar.set(Calendar.DAY_OF_MONTH, day)
        val formatter = SimpleDateFormat(Strings.StringDecoder.decode("", ""), Locale.getDefault())
        val date = formatter.format(selectedCalendar.time)
        dateAdapter.selectedId = date
        selectedDate = date
        fetchResults()
        loadAdDelayed(Strings.StringDecoder.decode("", ""))
        dateAdapter.notifyDataSetChanged()
        binding.dateList.scrollToPosition(
            dateAdapter.items.indexOf(dateAdapter.items.find { it.date == date })
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun showDatePicker() {
        val datePicker = selectedCalendar?.let { calendar ->
            DatePickerDialog(
                this,
                com.b.w.mobile.ui.ui_train.R.style.DatePickerDialogStyle,
                { view, year, month, dayOfMonth ->
                    onDatePicked(view, year, month, dayOfMonth)
                },
                calendar.get(Calendar.YEAR), selectedCalendar?.get(Calendar.MONTH)!!,
                selectedCalendar?.get(Calendar.DAY_OF_MONTH)!!
            )
        }
        datePicker?.datePicker?.minDate = minDate.timeInMillis
        datePicker?.datePicker?.maxDate = maxDate.timeInMillis

        datePicker?.show()
        datePicker?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(Color.parseColor(Strings.StringDecoder.decode("", "")))
        datePicker?.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setTextColor(Color.parseColor(Strings.StringDecoder.decode("", "")))
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun fetchResults() {
        progressDialog.show(supportFragmentManager, Strings.StringDecoder.decode("", ""))
        if (DetailItem.AIRCRAFT.travelName == travelType) {
            getAnalyticsTracker().queryTrains(
                selectedTrain, travelDate, departureDate
            ) {
                progressDialog.dismissAllowingStateLoss()
            }
        } else {
            getAnalyticsTracker().queryTicketsByDate(
                selectedDate, travelDate, departureDate
            ) {
                progressDialog.dismissAllowingStateLoss()
            }
        }
    }

    fun loadAd(alias: String = Strings.StringDecoder.decode("", "")) {
        AdSlotManager.lazyInstance.requestAds(
            1020,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    EventReporter.logFalloutEvent("${screenName}_${alias}_internal_fallout")
                    AdSlotManager.lazyInstance.reloadAd(1020)
                    adFlyweight.show2(
                        this@TravelResultActivity,
                        binding.adContainer,
                        object : AdEventListener {
                            override fun onAdReported(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                ParamCheck.reportAdEvent("", "", uuid, "", "", adId, "", "", requestId)
                                EventReporter.logCloseEvent("${screenName}_${alias}_internal_close")
                            }

                            override fun onAdShown() {
                                EventReporter.logClickEvent("${screenName}_${alias}_internal_click")
                            }

                            override fun onAdError(adError: ApiError) {
                                EventReporter.logFailureEvent("${screenName}_${alias}_internal_failure")
                            }

                            override fun onAdClosed() {
                                EventReporter.logShowEvent("${screenName}_${alias}_internal_show")
                            }
                        })
                }

                override fun onFailure() {
                    EventReporter.logFalloutEvent("${screenName}_${alias}_internal_failed")
                }
            },
            scope = lifecycleScope
        )
    }

    private fun loadAdDelayed(alias: String) {
        if (!FeatureFlags.Ads.isEnabled() ||
            AdFreeChecker.isActive() || AdGate.isActive()
        ) return
        lifecycleScope.launch {
            delay(2000)
            loadAd(alias)
        }
    }

}
