/*
 * Renders a train's stops as a vertical timeline in which the first and last stops get the
 * highlighted point and colour and the normal stops a plainer style. bindItem fills the texts,
 * works out the stop's place in items and hands the styling to applyStyle. Connector lines are
 * shown again on every bind before an end stop hides one, so the result depends only on position.
 */
package app.flight.adapter

import app.databinding.RouteStepBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.permission.AdConfig2
import app.permission.setInvisible
import app.permission.show
import app.train.RouteStop
import com.b.w.mobile.ui.ui_train.R

class RouteStepAdapter(context: Context) :
    BaseBindingAdapter<RouteStop, RouteStepBinding>(context) {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): RouteStepBinding {
        return RouteStepBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: RouteStepBinding, data: RouteStop) {
        // The position comes from an equality search, so two equal stops both take the first one's
        // index, and each bind costs a scan of items.
        val pos = items.indexOf(data)
        val binding = viewBinding
        binding.stationName.text = data.stationName
        // A null arrive, depart or stay time falls back to the same decoded default text.
        binding.arriveTime.text = data.arriveTime ?: app.text2.StringDecoder.decode("", "")
        binding.departTime.text = data.departTime ?: app.text2.StringDecoder.decode("", "")
        binding.stopover.text = data.stayTime ?: app.text2.StringDecoder.decode("", "")
        // First and last stops are highlighted and hide their outer connector line
        AdConfig2.show(viewBinding.lineTop)
        // Resetting both lines first matters if a binding is reused, since a row once styled as an
        // end stop would otherwise keep its hidden line.
        AdConfig2.show(viewBinding.lineBottom)
        // With three stops, 0 is the start, 2 is the end and 1 is normal. A single stop matches 0
        // first, so only its top line is hidden.
        when (pos) {
            0 -> {
                applyStyle(
                    viewBinding,
                    R.drawable.point_start,
                    context.resources.getColor(R.color.route_highlight)
                )
                AdConfig2.setInvisible(viewBinding.lineTop)
            }

            items.size - 1 -> {
                applyStyle(
                    viewBinding,
                    R.drawable.point_start,
                    context.resources.getColor(R.color.route_highlight)
                )
                AdConfig2.setInvisible(viewBinding.lineBottom)
            }

            else -> {
                applyStyle(
                    viewBinding,
                    R.drawable.point_normal, android.graphics.Color.parseColor(app.text2.StringDecoder.decode("", ""))
                )
            }
        }
    }

    /**
     * The point background and one shared colour go to the station name and all three time fields
     * together.
     */
    fun applyStyle(
        viewBinding: RouteStepBinding,
        pointDrawableRes: Int,
        textColor: Int,
    ) {
        val binding = viewBinding
        binding.point.setBackgroundResource(pointDrawableRes)
        binding.stationName.setTextColor(textColor)
        binding.arriveTime.setTextColor(textColor)
        binding.departTime.setTextColor(textColor)
        binding.stopover.setTextColor(textColor)
    }
}
