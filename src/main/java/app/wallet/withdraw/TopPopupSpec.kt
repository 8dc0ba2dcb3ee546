/*
 * Counterpart to the bottom popup spec: the same fit position and zero x offset, but y offset -30,
 * anchor 2 and a view from TopPopupBinding.
 */
package app.wallet.withdraw

import android.view.LayoutInflater
import android.view.View
import databinding.TopPopupBinding
import popup.PopupLayoutSpec

class TopPopupSpec : PopupLayoutSpec {
    override fun getFitPosition(): Int = 32
    override fun getXOffset(): Int = 0
    override fun getYOffset(): Int = -30
    override fun getAnchor(): Int = 2
    override fun createView(inflater: LayoutInflater): View = TopPopupBinding.inflate(inflater).rootView
}
