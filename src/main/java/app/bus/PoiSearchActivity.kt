/*
 * Shows a grid of POI search results filtered by a province dropdown and a city dropdown. Both
 * dropdowns are filled from view model flows. Picking a province pushes its cities into the view
 * model, and the city collector then refills the city dropdown. Each pick, plus one delayed first
 * run, starts a search through the view model. The view model reports back through
 * onResultsLoaded, because the activity passes itself as the ResultsListener.
 */
package app.bus

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.BaseScreenActivity
import app.config.GridSpacingItemDecoration
import app.config.OnItemClickListener
import app.permission.AdConfig2
import app.permission.hasRequestedPermissionBefore
import app.permission.isPermissionRequestCooldownPassed
import app.permission.ViewUtils as ViewHelper
import app.text2.StringDecoder as Strings
import com.obnelia.mobile.ui.core.R
import databinding.PoiSearchBinding
import kotlinx.coroutines.delay
import app.permission.ViewUtils

class PoiSearchActivity : BaseScreenActivity(),
    ResultsListener {
    override val binding: PoiSearchBinding by lazy {
        PoiSearchBinding.inflate(layoutInflater)
    }
    val viewModel by viewModels<PoiSearchViewModel>()
    /**
     * The view model also serves as this screen's analytics tracker.
     */
    override fun getAnalyticsTracker() = viewModel
    private val provinceAdapter by lazy { AltOptionAdapter(this) }
    private val cityAdapter by lazy { OptionAdapter(this) }
    private val poiResultAdapter by lazy {
        PoiResultAdapter(this)
    }

    override fun getScreenName(): String = Strings.decode("", "")
    /**
     * The collectors are launched before loadProvinces so its emissions reach the adapters. They
     * only run while the activity is resumed.
     */
    override fun setupViews() {
        // --- 基本视图设置 ---
        ViewUtils.setStatusBarMode(this, true)
        binding.provinceDropdown.setAdapter(provinceAdapter)
        binding.cityDropdown.setAdapter(cityAdapter)
        binding.resultsRecyclerView.adapter = poiResultAdapter
        binding.resultsRecyclerView.addItemDecoration(GridSpacingItemDecoration(spacing = resources.getDimension(R.dimen.item_spacing).toInt()))
        // --- 设置 Adapter 点击事件回调 ---
        provinceAdapter.itemClickListener = object : OnItemClickListener<ProvinceData?> {
            override fun onItemClick(province: ProvinceData?) {
                // The index comes from indexOf, which gives -1 when the province is not among the
                // adapter's items.
                binding.provinceDropdown.selectItem(
                    province?.provinceName,
                    provinceAdapter.items.indexOf(province)
                )
                // Setting cities wakes the city collector, which reloads the city dropdown and
                // selects its first entry. Areas are set to the first city's areas so they match
                // that default.
                viewModel.cities.value = province?.cityList
                viewModel.areas.value = province?.cityList?.get(0)?.areaList
                searchPois(
                    binding.provinceDropdown.text.toString(),
                    binding.cityDropdown.text.toString()
                )
            }
        }

        cityAdapter.itemClickListener = object : OnItemClickListener<CityData?> {
            override fun onItemClick(city: CityData?) {
                binding.cityDropdown.selectItem(
                    city?.cityName,
                    cityAdapter.items.indexOf(city)
                )
                // Only the areas change here, because the province and its city list stay the
                // same.
                viewModel.areas.value = city?.areaList
                searchPois(
                    binding.provinceDropdown.text.toString(),
                    binding.cityDropdown.text.toString()
                )
            }
        }

        // --- 订阅数据 ---
        lifecycleScope.launchWhenResumed {
            viewModel.provinces.collect {
                it?.let {
                    provinceAdapter.updateItems(it, true)
                    // Every emission resets the selection to the first province, replacing any
                    // earlier choice.
                    binding.provinceDropdown.selectItem(it[0]?.provinceName, 0)
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.cities.collect {
                it?.let {
                    cityAdapter.updateItems(it, true)
                    binding.cityDropdown.selectItem(it[0]?.cityName, 0)
                }
            }
        }
        viewModel.loadProvinces()

        // 延迟后执行首次搜索
        lifecycleScope.launchWhenResumed {
            // The first search reads the dropdown text after 400 ms, giving the province and city
            // collectors time to fill it.
            delay(400)
            searchPois(
                binding.provinceDropdown.text.toString(),
                binding.cityDropdown.text.toString()
            )
        }
        // 已请求过权限或冷却未结束时隐藏提示
        if (AdConfig2.hasRequestedPermissionBefore() || !AdConfig2.isPermissionRequestCooldownPassed(
                Strings.decode("",""))
        )
            // Otherwise the hint keeps the visibility set in the layout.
            ViewHelper.setGone(binding.hintView)
    }
    /**
     * A null list leaves the current results shown. The page number is not used here.
     */
    override fun onResultsLoaded(resultsList: List<PoiItem>?, page: Int) {
        resultsList?.let {
            poiResultAdapter.updateItems(it, true) // 更新 Adapter
        }
    }
    /**
     * Every search passes the city, page 1 and this activity as the result listener, along with
     * two decoded strings.
     */
    private fun searchPois(province: String, city: String) {
        viewModel.search(
            Strings.decode("",""),
            city,
            Strings.decode("",""),
            1, // 从第一页开始搜索
            this
        )
    }


}
