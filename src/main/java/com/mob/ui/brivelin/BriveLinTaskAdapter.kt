/*
 * Binds one row per task with its name, percentage progress, progress text and reward. The action
 * button's enabled state and image are chosen by comparing the task's day with currentDay and by
 * checking its completion and received flags. A click hands the task to the TaskListener: to
 * onTaskRemoved when it is complete but not yet received, otherwise to onTaskUpdated. The first
 * and last rows lose their top or bottom connecting line, and the first row gets its own top
 * margin.
 */
package com.mob.ui.brivelin

import app.config.BaseBindingAdapter
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.text2.StringDecoder
import databinding.TaskItemBinding
import app.permission.setGone
import app.permission.show
import app.analytics.events.TaskListener
import app.brivelin.db.BriveLinDayTask

class BriveLinTaskAdapter(
    context: Context,
    private val currentDay: Int,
    private val briveLinDayTaskOption: TaskListener,
) : BaseBindingAdapter<BriveLinDayTask, TaskItemBinding>(context) {


    override fun bindItem(viewBinding: TaskItemBinding, data: BriveLinDayTask) {

        viewBinding.taskNameText.text = data.taskName
        // Integer percentage: 3 of 4 gives 300 / 4 = 75. taskProgressTotal must be non-zero or the
        // division throws.
        viewBinding.progressBar.progress = (data.taskProgressCurrent * 100) / data.taskProgressTotal
        viewBinding.progressText.text =
            context.getString(R.string.stringRes07, (data.taskProgressCurrent), (data.taskProgressTotal))
        if (data.taskProgressCurrent == data.taskProgressTotal) viewBinding.progressText.setTextColor(Color.WHITE) else viewBinding.progressText.setTextColor(
            Color.parseColor(StringDecoder.decode("", ""))
        )
        viewBinding.rewardText.text = context.getString(R.string.stringRes09, (data.taskReward))
        // The last row, found by equality against items.last(), drops its divider. The first row,
        // found the same way, gets the first-item top margin.
        viewBinding.divider.visibility = if (items.last() == data)  View.GONE else View.VISIBLE
        (viewBinding.taskNameText.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            context.resources.getDimension(if (items.first() == data)  com.obnelia.mobile.ui.core.R.dimen.firstItemTopMargin else com.obnelia.mobile.ui.core.R.dimen.itemTopMargin)
                .toInt()

        // Future days show a disabled button, so no click from it reaches the listener.
        if(data.day > currentDay) {
            viewBinding.actionButton.isEnabled = false
            viewBinding.actionButton.show()
            viewBinding.statusIcon.setGone()
            viewBinding.actionButton.setImageResource(R.drawable.drawableRes10)
        } else if (data.day == currentDay) {
            if (data.taskProgressCurrent == data.taskProgressTotal) {
                if (data.taskReceive) {
                    viewBinding.actionButton.isEnabled = false
                    viewBinding.actionButton.setGone()
                    viewBinding.statusIcon.show()
                } else {
                    viewBinding.actionButton.isEnabled = true
                    viewBinding.actionButton.show()
                    viewBinding.statusIcon.setGone()
                    viewBinding.actionButton.setImageResource(R.drawable.drawableRes13)
                }
            } else {
                viewBinding.actionButton.isEnabled = true
                viewBinding.actionButton.show()
                viewBinding.statusIcon.setGone()
                viewBinding.actionButton.setImageResource(R.drawable.drawableRes11)
            }
        } else {
            if (data.taskProgressCurrent == data.taskProgressTotal) {
                if (data.taskReceive) {
                    viewBinding.actionButton.isEnabled = false
                    viewBinding.actionButton.setGone()
                    viewBinding.statusIcon.show()
                } else {
                    viewBinding.actionButton.isEnabled = true
                    viewBinding.actionButton.show()
                    viewBinding.statusIcon.setGone()
                    viewBinding.actionButton.setImageResource(R.drawable.drawableRes13)
                }
            } else {
                viewBinding.actionButton.isEnabled = true
                viewBinding.actionButton.show()
                viewBinding.statusIcon.setGone()
                viewBinding.actionButton.setImageResource(R.drawable.drawableRes12)
            }
        }

        viewBinding.actionButton.setOnClickListener {
            // Completed and not yet received: claim it; otherwise hand the task on, flagging unfinished past days
            if (data.taskProgressCurrent == data.taskProgressTotal && !data.taskReceive) {
                briveLinDayTaskOption.onTaskRemoved(data)
            } else {
                // The flag is true only for an unfinished task from a past day: day 2, currentDay
                // 3 and progress 1 of 2 passes true.
                briveLinDayTaskOption.onTaskUpdated(data, data.day < currentDay && data.taskProgressCurrent != data.taskProgressTotal)
            }
        }
        // The connector image sets completed tasks apart from unfinished ones.
        if (data.taskProgressCurrent == data.taskProgressTotal) viewBinding.connector.setImageResource(R.drawable.drawableRes15) else viewBinding.connector.setImageResource(
            R.drawable.drawableRes16
        )

        // Both lines are shown again first because rows are recycled. Otherwise a line hidden for
        // a former first or last row would stay gone.
        viewBinding.topLine.show()
        viewBinding.bottomLine.show()
        if (items.first() == data) viewBinding.topLine.setGone()
        if (items.last() == data) viewBinding.bottomLine.setGone()

    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): TaskItemBinding
    = TaskItemBinding.inflate(LayoutInflater.from(context), parent, false)


}
