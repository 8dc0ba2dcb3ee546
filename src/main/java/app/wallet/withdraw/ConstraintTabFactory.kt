/*
 * Describes a popup layout with anchor 5, no x or y offset and fit position 32, whose view is the
 * root of a ConstraintTabBinding.
 */
package app.wallet.withdraw

import android.view.LayoutInflater
import android.view.View
import popup.PopupLayoutSpec
import app.wallet.databinding.ConstraintTabBinding

class ConstraintTabFactory : PopupLayoutSpec {
    override fun getAnchor(): Int {
        return 5
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun createView(inflater: LayoutInflater): View {
        // Each call inflates a new binding and keeps only its root view.
        val binding = ConstraintTabBinding.inflate(inflater)
        return binding.root
    }

    override fun getFitPosition(): Int {
        return 32
    }
}
