/*
 * Shows one of three search pages in the container. Each button's click replaces the child
 * fragment with a new page instance and marks only that button selected. On first creation the
 * train page is shown by default.
 */
package app.bus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.checklist.CryptoUtils
import app.config.BaseBindingFragment
import app.text2.StringDecoder as Strings
import app.ui.binding.BusSearchBinding

/**
 * The travel-search tab: hosts the train ticket search, the flight search and the train-status form, one at a time,
 * picked by the switch row above them.
 */
class BusSearchFragment : BaseBindingFragment<BusSearchBinding>() {

    override fun getScreenName(): String = Strings.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BusSearchBinding =
        BusSearchBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.trainButton.setOnClickListener { show(it, TravelSearchFragment()) }
        binding.flightButton.setOnClickListener { show(it, RouteQueryFragment()) }
        binding.statusButton.setOnClickListener { show(it, CryptoUtils()) }
        // After recreation the child FragmentManager restores the page that was showing. The null
        // check keeps that page instead of forcing the train page back.
        if (childFragmentManager.findFragmentById(binding.container.id) == null) {
            show(binding.trainButton, TravelSearchFragment())
        }
    }

    private fun show(button: View, page: Fragment) {
        // Selection tracks the button passed in, so exactly one of the three is selected after
        // each switch.
        listOf(binding.trainButton, binding.flightButton, binding.statusButton).forEach { it.isSelected = it == button }
        // Each tap builds a new page, so tapping the current button again replaces that page with
        // a fresh one.
        childFragmentManager.beginTransaction().replace(binding.container.id, page).commit()
    }
}
