/*
 * Shows a help menu built from a TimeUtils binding, where each of two cards opens its own
 * activity. The base fragment's inflateBinding supplies the view, and initViews wires the cards.
 */
package app.bus

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TimeUtils
import app.checklist.PowerListActivity
import app.checklist.ScheduleActivity
import app.config.BaseBindingFragment
import app.text2.StringDecoder as Strings

class HelpMenuFragment : BaseBindingFragment<TimeUtils>() {

    override fun getScreenName(): String = Strings.decode(
        "",
        ""
    )

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TimeUtils {
        // Passing false leaves attaching the inflated root to the fragment framework, and
        // container may be null.
        return TimeUtils.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Click on the first card
        binding.firstCard.setOnClickListener {
            // A fresh Intent is built per tap, so each click starts a new ScheduleActivity launch
            // request.
            val intent = Intent(requireActivity(), ScheduleActivity::class.java)
            startActivity(intent)
        }

        // Click on the second card
        binding.secondCard.setOnClickListener {
            val intent = Intent(requireActivity(), PowerListActivity::class.java)
            startActivity(intent)
        }
    }
}
