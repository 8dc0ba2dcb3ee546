/*
 * Shows a fixed list of four guide steps, each pairing a drawable with a string resource, through
 * a binding-based list adapter. The base adapter is expected to call inflateBinding to create each
 * row's view binding and bind to fill that row with one step's icon and text.
 */
package com.mob.ui.brivelin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import databinding.NoviceAwardGuide1Binding
import app.analytics.events.BriveLinStepData

class BriveLinGuide1Adapter(
    context: Context
) : BaseBindingAdapter<BriveLinStepData, NoviceAwardGuide1Binding>(context) {

    init {
        // The four steps are added once, at construction, in display order from step 1 to step 4;
        // nothing in this class adds or removes items afterwards.
        addAll(
            listOf(
                BriveLinStepData(
                    R.drawable.ic_novice_award_step1,
                    R.string.novice_award_step1
                ),
                BriveLinStepData(
                    R.drawable.ic_novice_award_step2,
                    R.string.novice_award_step2
                ),
                BriveLinStepData(
                    R.drawable.ic_novice_award_step3,
                    R.string.novice_award_step3
                ),
                BriveLinStepData(
                    R.drawable.ic_novice_award_step4,
                    R.string.novice_award_step4
                )
            )
        )
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): NoviceAwardGuide1Binding {
        // Passing the parent gives the row its layout parameters, and false leaves attaching the
        // row to the list itself.
        return NoviceAwardGuide1Binding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: NoviceAwardGuide1Binding, data: BriveLinStepData) {
        // The step data holds resource ids rather than loaded drawables or strings, so the
        // resources are resolved only when a row is bound.
        viewBinding.iconView.setImageResource(data.iconRes)
        viewBinding.textView.setText(data.textRes)
    }

}
