package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import CashDialogBindings.HintBinding
import DeviceInfo.screenWidth
import units.spToPx
import app.text2.StringDecoder

class HintDialog : BaseViewBindingDialogFragment<HintBinding>() {
    override val screenName: String
        get() = StringDecoder.decode(
            "", ""
        )

    override val dimAmount
        get() = 0F

    override val gravity
        get() = 49

    override val width: Int
        get() = (requireContext().screenWidth() - spToPx(70f, requireContext())).toInt()

    companion object {
        fun newInstance(hintTitle: String, hintContent: String): HintDialog {
            return HintDialog().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), hintTitle)
                    putString(StringDecoder.decode("", ""), hintContent)
                }
            }
        }
    }

    override fun setupViews() {
        arguments?.getString(StringDecoder.decode("", ""))?.let {
            binding.title.text = it
        }
        arguments?.getString(StringDecoder.decode("", ""))?.let {
            binding.content.text = it
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HintBinding =
        HintBinding.inflate(inflater, container, false)
}
