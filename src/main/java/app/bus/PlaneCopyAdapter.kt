/*
 * Lists PoiInfo items as rows showing city, address and phone number. Tapping a row's copy view
 * goes through onItemCopyClick and places that item's address on the system clipboard, then shows
 * a toast. bindWithPayloads reads only the first payload and takes no action for any value.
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

class PlaneCopyAdapter(context: Context) :
    BaseBindingAdapter<PoiInfo?, app.databinding.ItemCopyBinding>(context) {

    fun onItemCopyClick(item: PoiInfo?, view: View) {
        copyToClipboard(item, view)
    }

    private fun copyToClipboard(poiInfo: PoiInfo?, view: View) {
        val mClipboardManager =
            context.getSystemService(StringDecoder.decode("", "")) as ClipboardManager
        val mClipData =
            ClipData.newPlainText(poiInfo?.address, poiInfo?.address)
        mClipboardManager.setPrimaryClip(mClipData)
        ToastUtils.show(StringDecoder.decode("", ""))
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): app.databinding.ItemCopyBinding {
        return app.databinding.ItemCopyBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(
        binding: app.databinding.ItemCopyBinding,
        item: PoiInfo?,
    ) {
        binding.cityText.text = item?.city
        binding.addressText.text = item?.address
        binding.telText.text = item?.tel
        binding.copyView.setOnClickListener {
            onItemCopyClick(item, it)
        }
    }

    override fun bindWithPayloads(
        binding: app.databinding.ItemCopyBinding,
        item: PoiInfo?,
        payloads: MutableList<Any>,
    ) {
        // Only the first payload is inspected; for a value of 1, and for any other value, this
        // method leaves the bound views as they are.
        val changeType = payloads[0]
        if (changeType == 1) {
            // 暂不做局部刷新
        }
    }
}
