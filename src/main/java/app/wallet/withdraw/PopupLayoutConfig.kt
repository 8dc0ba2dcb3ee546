package app.wallet.withdraw

import android.view.LayoutInflater
import android.view.View
import databinding.LoadingBinding
import popup.PopupLayoutSpec

class PopupLayoutConfig : PopupLayoutSpec {
    override val slotOrder: Int = 2
    override fun createView(inflater: LayoutInflater): View {
        val binding = LoadingBinding.inflate(inflater)
        return binding.root
    }

    override val bannerHeight: Int = 32
    override val xOffset: Int = 0
    override val yOffset: Int = -30
}
