/*
 * Lets the user pick a station and hands the choice back to the caller. initView loads the catalog
 * data and wires three lists: a header list filled from jsonItems, a station list filled from
 * itemsFlow with a letter index for jumping, and a suggestion list filtered by the search box. A
 * tap in any of the three lists returns the entry's name and code with result code 1001 and
 * finishes. Both flows are collected in lifecycleScope. StationListCollector also replaces the
 * view model's items, which the letter jump and the text filter both read, so those two only find
 * stations after its first non-null emission.
 */
package app.ads

import app.permission.WindowHelper
import app.travel.TravelType as DetailItem
import BelraVia.PinyinInitial
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogViewModel
import app.config.BaseScreenActivity
import app.config.OnItemClickListener
import app.permission.AdConfig2
import app.permission.setGone
import app.permission.show
import app.flight.adapter.ItemBindingAdapter
import app.flight.adapter.ItemListAdapter
import app.flight.adapter.SimpleTextAdapter
import app.flight.adapter.StringBindingAdapter
import app.text2.StringDecoder as Strings
import app.train.TrainStationDateBean
import app.train.databinding.ActivityTrainPickerBinding
import com.b.w.mobile.ui.ui_train.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.comparisons.compareValues

class TrainPickerActivity : BaseScreenActivity() {
    /**
     * Read from the intent extra, or set to the train travel name when the extra is absent; it
     * decides which loading path initView takes.
     */
    private var travelName: String = ""
    /**
     * Stays null until StationListCollector receives a non-null list, and is rebuilt on each such
     * emission.
     */
    private var listAdapter: ItemListAdapter? = null

    private val viewModel: CatalogViewModel by viewModels()
    override fun getAnalyticsTracker(): CatalogViewModel = viewModel

    override val binding by lazy { ActivityTrainPickerBinding.inflate(layoutInflater) }
    override fun getScreenName() = Strings.StringDecoder.decode("", "")

    /**
     * Attached to the nested list inside the header view, not to the main station list, and filled
     * by TrainListCollector.
     */
    private val resultAdapter by lazy { ItemBindingAdapter(this) }
    private val searchAdapter by lazy { StringBindingAdapter(this) }
    private val suggestionAdapter by lazy { SimpleTextAdapter(this) }

    override fun initView() {
        travelName = intent.getStringExtra(Strings.StringDecoder.decode("", "")) ?: DetailItem.TRAIN.travelName

        // A valid travel name loads the catalog for this activity; any other value parses the
        // tracker's asset file instead.
        if (DetailItem.isValidTravelName(travelName)) {
            getAnalyticsTracker().loadCatalog(this)
            binding.travelNameText.text = Strings.StringDecoder.decode("", "")
        } else {
            getAnalyticsTracker().parseJson(getAnalyticsTracker().assetName)
        }

        WindowHelper.setLightStatusBar(this, true)

        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.searchList.adapter = searchAdapter
        // The letter index is filled once here and is not refreshed when station data arrives
        // later.
        searchAdapter.addAll(getAnalyticsTracker().letters)
        searchAdapter.itemClickListener = object : OnItemClickListener<String> {
            override fun onItemClick(item: String) {
                // Finds the first station whose first pinyin letter equals the tapped letter.
                // Because StationListCollector sorts items by that same letter, this is the start
                // of the letter's group. The result is -1 before items load or when no station
                // matches.
                val index = getAnalyticsTracker().items.indexOfFirst { bean ->
                    bean?.cityName?.let { PinyinInitial.firstPinyinLetter(it) } == item
                }
                if (index != -1) {
                    // skip the header row
                    binding.stationList.run {
                        // A first match at index 4 scrolls to adapter position 5.
                        scrollToPosition(index + 1)
                    }
                }
            }
        }

        // Inflated once with attachToRoot false, because each ItemListAdapter built by
        // StationListCollector places this same view itself.
        val headerView = LayoutInflater.from(this).inflate(
            R.layout.header_train_picker,
            binding.stationList,
            false
        )

        (headerView.findViewById<RecyclerView>(R.id.header_list)).adapter = resultAdapter

        lifecycleScope.launch {
            // Each emission is appended with addAll, so repeated emissions add to the header list
            // instead of replacing it.
            getAnalyticsTracker().jsonItems.collect(TrainListCollector(this@TrainPickerActivity))
        }

        resultAdapter.itemClickListener = object : OnItemClickListener<TrainStationDateBean?> {
            override fun onItemClick(item: TrainStationDateBean?) {
                val intent = Intent()
                intent.putExtra(Strings.StringDecoder.decode("", ""), item?.cityName)
                intent.putExtra(Strings.StringDecoder.decode("", ""), item?.cityCode)
                // This handler uses the same result code and extras as the suggestion and
                // station-list handlers.
                setResult(1001, intent)
                finish()
            }
        }

        lifecycleScope.launch {
            getAnalyticsTracker().itemsFlow.collect(StationListCollector(this@TrainPickerActivity, headerView))
        }

        binding.suggestionList.adapter = suggestionAdapter
        suggestionAdapter.itemClickListener = object : OnItemClickListener<TrainStationDateBean?> {
            override fun onItemClick(item: TrainStationDateBean?) {
                val intent = Intent()
                intent.putExtra(Strings.StringDecoder.decode("", ""), item?.cityName)
                intent.putExtra(Strings.StringDecoder.decode("", ""), item?.cityCode)
                setResult(1001, intent)
                finish()
            }
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val keyword = s
                // Null or empty input hides the suggestion list rather than showing every station.
                if (keyword != null && keyword.isNotEmpty()) {
                    AdConfig2.show(binding.suggestionList)

                    val filteredList = ArrayList<TrainStationDateBean>()

                    // Matching is a case-sensitive substring test on cityName, and items or names
                    // that are null are skipped. For example, "zhou" matches both "Hangzhou" and
                    // "Guangzhou".
                    for (item in getAnalyticsTracker().items) {
                        item?.cityName?.let {
                            if (item != null && it.contains(keyword.toString())) {
                                filteredList.add(item)
                            }
                        }
                    }

                    suggestionAdapter.run {
                        // clear = true replaces the previous matches, so each keystroke shows only
                        // the current keyword's results.
                        updateItems(filteredList, clear = true)
                    }
                } else {
                    AdConfig2.setGone(binding.suggestionList)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Forwards each list emitted by jsonItems into the header list's adapter.
     */
    private class TrainListCollector(private val activity: TrainPickerActivity) : FlowCollector<List<TrainStationDateBean>?> {
        override suspend fun emit(value: List<TrainStationDateBean>?) {
            collectList(value)
        }

        private suspend fun collectList(list: List<TrainStationDateBean>?) {
            // Null emissions are ignored, and the adapter keeps what it already holds.
            list?.let {
                activity.resultAdapter.addAll(it)
            }
        }
    }

    private class StationListCollector(private val activity: TrainPickerActivity, private val headerView: View) : FlowCollector<List<TrainStationDateBean>?> {
        override suspend fun emit(value: List<TrainStationDateBean>?) {
            collectStations(value)
        }

        private suspend fun collectStations(list: List<TrainStationDateBean>?) {
            list?.let {
                // The emitted list becomes the shared items and is sorted in place, so the letter
                // jump and the text filter see the sorted order.
                activity.getAnalyticsTracker().items = it as MutableList<TrainStationDateBean?>
                activity.getAnalyticsTracker().items.let { items ->
                    if (items.size > 1) {
                        items.sortWith(StationNameComparator())
                    }
                }

                // toList hands the adapter a copy, so later changes to items do not reach this
                // adapter.
                activity.listAdapter = ItemListAdapter(
                    activity.getAnalyticsTracker().items.toList(),
                    headerView
                )
            }

            // This also runs on a null emission and then reattaches whatever adapter already
            // exists, which is null before the first list arrives.
            activity.binding.stationList.adapter = activity.listAdapter
            activity.listAdapter?.listener = object : OnItemClickListener<TrainStationDateBean> {
                override fun onItemClick(item: TrainStationDateBean) {
                    val intent = Intent()
                    intent.putExtra(Strings.StringDecoder.decode("", ""), item.cityName)
                    intent.putExtra(Strings.StringDecoder.decode("", ""), item.cityCode)
                    activity.setResult(1001, intent)
                    activity.finish()
                }
            }
        }

        /**
         * Orders stations only by the first pinyin letter of cityName. compareValues puts null
         * before non-null, so entries with no item or no name sort first. sortWith is stable, so
         * stations that share a letter keep their emitted order.
         */
        private class StationNameComparator : Comparator<TrainStationDateBean?> {
            override fun compare(a: TrainStationDateBean?, b: TrainStationDateBean?): Int = compareValues(
                a?.cityName?.let { PinyinInitial.firstPinyinLetter(it) },
                b?.cityName?.let { PinyinInitial.firstPinyinLetter(it) }
            )
        }
    }
}
