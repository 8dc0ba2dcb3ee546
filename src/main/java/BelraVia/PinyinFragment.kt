/*
 * Shows a full-height dialog fragment holding the pinyin list from PinyinFragmentBinding, and its
 * setup only calls setupAdapter on that list.
 */
package BelraVia

import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder
import databinding.PinyinFragmentBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class PinyinFragment : BaseViewBindingDialogFragment<PinyinFragmentBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        binding.pinyinList.setupAdapter()
    }

    /**
     * Passing false keeps the inflated view unattached to container at this point.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PinyinFragmentBinding.inflate(inflater, container, false)
}
