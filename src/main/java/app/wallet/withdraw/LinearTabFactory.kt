package app.wallet.withdraw

import android.view.LayoutInflater
import android.view.View
import app.text2.StringDecoder
import app.popup.PopupLayoutSpec
import app.wallet.databinding.LinearTabBinding

class LinearTabFactory : PopupLayoutSpec {
    override fun getPosition(): Int {
        return 4
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 10
    }

    override fun createView(inflater: LayoutInflater): View {
        val binding = LinearTabBinding.inflate(inflater)
        binding.label.text = StringDecoder.decode("", "")
        return binding.root
    }

    override fun getHeight(): Int {
        return 48
    }
}
