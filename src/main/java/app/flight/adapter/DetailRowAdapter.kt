/*
 * Turns each TimeTableResultBean into one detail row through the two BaseBindingAdapter overrides:
 * inflateBinding builds a DetailRowBinding and bindItem copies the train code, both stations and
 * the total count into its text views.
 */
package app.flight.adapter

import app.databinding.DetailRowBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.train.TimeTableResultBean

class DetailRowAdapter(context: Context) :
    BaseBindingAdapter<TimeTableResultBean, DetailRowBinding>(context) {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
    ): DetailRowBinding {
        // Passing false with the parent keeps its layout params but leaves attaching the row to
        // the caller.
        return DetailRowBinding.inflate(
            LayoutInflater.from(
                context
            ), parent, false
        )
    }

    override fun bindItem(
        viewBinding: DetailRowBinding,
        data: TimeTableResultBean,
    ) {
        viewBinding.stationTrainCode.text = data.stationTrainCode
        viewBinding.fromStation.text = data.fromStation
        viewBinding.toStation.text = data.toStation
        viewBinding.totalNum.text = data.totalNum
    }

}
