/*
 * Describes a popup placed by fixed values (fit position 32, x offset 0, y offset 30, anchor 4)
 * whose view is inflated from BottomPopupBinding.
 */
package app.wallet.withdraw

import android.view.LayoutInflater
import android.view.View
import databinding.BottomPopupBinding
import popup.PopupLayoutSpec

class BottomPopupSpec : PopupLayoutSpec {
    override fun getFitPosition(): Int = 32
    override fun getXOffset(): Int = 0
    override fun getYOffset(): Int = 30
    override fun getAnchor(): Int = 4

    override fun createView(inflater: LayoutInflater): View {
        val binding = BottomPopupBinding.inflate(inflater)
        return binding.rootView
    }
}
