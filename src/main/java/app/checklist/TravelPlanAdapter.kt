/*
 * Inflates ProcessUtils rows and fills them from TravelPlanBean: the plan name, up to three day
 * layouts, and a click forwarded to the inherited itemClickListener.
 */
package app.checklist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.permission.ViewUtils as AdConfig2
import app.ui.binding.ProcessUtils

class TravelPlanAdapter(context: Context): BaseBindingAdapter<TravelPlanBean, ProcessUtils>(context) {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ProcessUtils {
        // Passing parent with false takes layout params from it without attaching the view here.
        return ProcessUtils.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ProcessUtils, data: TravelPlanBean) {
        viewBinding.apply {
            tvPlanName.text = data.planName
            // Each day row is only shown when it has text
            if(TextUtils.isEmpty(data.day1)) {
                // Each branch sets visibility, so a row bound again never keeps an earlier day
                // shown; an empty day leaves its old text in place.
                AdConfig2.setGone(layoutDay1)
            } else {
                AdConfig2.show(layoutDay1)
                tvDay1.text = data.day1
            }
            if(TextUtils.isEmpty(data.day2)) {
                AdConfig2.setGone(layoutDay2)
            } else {
                AdConfig2.show(layoutDay2)
                tvDay2.text = data.day2
            }
            if(TextUtils.isEmpty(data.day3)) {
                AdConfig2.setGone(layoutDay3)
            } else {
                AdConfig2.show(layoutDay3)
                tvDay3.text = data.day3
            }

            // A null itemClickListener makes the click do nothing.
            layoutItem.setOnClickListener {
                itemClickListener?.onItemClick(data)
            }
        }
    }
}
