/*
 * A dialog sheet that lets the user pick a map app to route to an address. newInstance packs the
 * address and coordinates into the fragment arguments. setupViews reads them back and wires each
 * button to the matching MapNavigator method, and every choice also closes the sheet.
 */
package BelraVia

import databinding.ViewMapChooserSheetBinding
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

class MapChooserSheet : BaseViewBindingDialogFragment<ViewMapChooserSheetBinding>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    fun newInstance(address: String?, lat: Double, lon: Double): MapChooserSheet {
        val fragment = MapChooserSheet()
        fragment.arguments = Bundle().apply {
            // These keys must stay identical to the ones read in setupViews, or the values come
            // back empty.
            putString(StringDecoder.decode("", ""), address)
            putDouble(StringDecoder.decode("", ""), lat)
            putDouble(StringDecoder.decode("", ""), lon)
        }
        return fragment
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewMapChooserSheetBinding {
        return ViewMapChooserSheetBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        val address = arguments?.getString(StringDecoder.decode("", ""))
        // lat and lon are null only when arguments is null; a missing key gives 0.0 from
        // Bundle.getDouble.
        val lat = arguments?.getDouble(StringDecoder.decode("", ""))
        val lon = arguments?.getDouble(StringDecoder.decode("", ""))

        // dismissAllowingStateLoss closes the sheet even after its state is saved, where dismiss
        // would throw.
        binding.cancel.setOnClickListener { dismissAllowingStateLoss() }

        binding.baidu.setOnClickListener {
            val navigator = MapNavigator()
            navigator.openBaiduMap(requireActivity(), lat, lon, address)
            dismissAllowingStateLoss()
        }

        binding.amap.setOnClickListener {
            val navigator = MapNavigator()
            navigator.openAmap(requireActivity(), lat, lon, address)
            dismissAllowingStateLoss()
        }

        binding.qq.setOnClickListener {
            val navigator = MapNavigator()
            navigator.openQqMap(requireActivity(), lat, lon, address)
            dismissAllowingStateLoss()
        }
    }
}
