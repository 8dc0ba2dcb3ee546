/*
 * Describes a popup layout with anchor 4, a y offset of 10 and fit position 48, whose view is a
 * LinearTabBinding root with its label text set.
 */
package app.wallet.withdraw

import android.view.LayoutInflater
import android.view.View
import app.text2.StringDecoder
import popup.PopupLayoutSpec
import app.wallet.databinding.LinearTabBinding

class LinearTabFactory : PopupLayoutSpec {
    override fun getAnchor(): Int {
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
        // The label is filled in on every inflation, so each returned view carries the decoded
        // text.
        binding.label.text = StringDecoder.decode("", "")
        return binding.root
    }

    override fun getFitPosition(): Int {
        return 48
    }
}
