/*
 * Describes a popup that shows the inflated loading layout, placed by the anchor and fit-position
 * codes and shifted by a y offset of -30.
 */
package app.wallet.withdraw

import android.view.LayoutInflater
import android.view.View
import databinding.LoadingBinding
import popup.PopupLayoutSpec

class PopupLayoutConfig : PopupLayoutSpec {
    override fun getAnchor(): Int = 2
    override fun createView(inflater: LayoutInflater): View {
        val binding = LoadingBinding.inflate(inflater)
        return binding.root
    }

    override fun getFitPosition(): Int = 32
    override fun getXOffset(): Int = 0
    override fun getYOffset(): Int = -30
}
