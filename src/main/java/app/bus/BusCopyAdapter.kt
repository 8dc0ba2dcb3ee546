/*
 * Shows each BusItem as a row with its city and address, always leaving the phone field blank.
 * Tapping a row's copy view puts that item's address on the system clipboard and then shows a
 * toast. inflateBinding builds each row and bindItem fills it. The click listener that bindItem
 * attaches passes the item through onItemCopyClick into copyToClipboard.
 */
package app.bus

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.text2.StringDecoder
import app.permission.ToastUtils

class BusCopyAdapter(context: Context) :
    BaseBindingAdapter<BusItem?, app.databinding.ItemCopyBinding>(context) {

    fun onItemCopyClick(item: BusItem?, view: View) {
        copyToClipboard(item, view)
    }

    private fun copyToClipboard(bus: BusItem?, view: View) {
        val mClipboardManager =
            context.getSystemService(StringDecoder.decode("", "")) as ClipboardManager
        val mClipData =
            ClipData.newPlainText(bus?.address, bus?.address)
        mClipboardManager.setPrimaryClip(mClipData)
        ToastUtils.show(StringDecoder.decode("", ""))
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): app.databinding.ItemCopyBinding {
        return app.databinding.ItemCopyBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(
        binding: app.databinding.ItemCopyBinding,
        item: BusItem?,
    ) {
        binding.cityText.text = item?.city
        binding.addressText.text = item?.address
        binding.telText.text = ""
        binding.copyView.setOnClickListener {
            onItemCopyClick(item, it)
        }
    }

}
