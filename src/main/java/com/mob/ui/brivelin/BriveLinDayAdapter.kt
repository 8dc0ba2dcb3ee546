/*
 * Binds one group per entry, keyed by day number and holding that day's tasks. Each group gets its
 * title and divider, plus a nested task adapter attached to its RecyclerView. The child adapter is
 * built from the entry's task list on first bind and cached by the entry's index in items. Later
 * binds at that index reuse the cached adapter without reloading its tasks.
 */
package com.mob.ui.brivelin

import app.config.BaseBindingAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.DayGroupBinding
import app.analytics.events.TaskListener
import app.brivelin.db.BriveLinDayTask

class BriveLinDayAdapter(
    context: Context,
    private val currentDay: Int,
    private val briveLinDayTaskOption: TaskListener
) : BaseBindingAdapter<Map.Entry<Int, List<BriveLinDayTask>>, DayGroupBinding>(context) {

    // Child task adapters, created once per group position and reused on rebind
    private val groupMap: MutableMap<Int, BriveLinTaskAdapter> by lazy {
        mutableMapOf()
    }

    override fun bindItem(viewBinding: DayGroupBinding, data: Map.Entry<Int, List<BriveLinDayTask>>) {
        viewBinding.dayTitle.text = context.getString(R.string.stringRes01, (data.key))
        // The divider is hidden for days up to and including currentDay: with currentDay 3, day 3
        // hides it and day 4 shows it.
        viewBinding.divider.visibility = if (currentDay >= data.key)  View.GONE else View.VISIBLE
        if (groupMap[items.indexOf(data)] == null) {
            val taskAdapter = BriveLinTaskAdapter(context, currentDay, briveLinDayTaskOption)
            taskAdapter.updateItems(data.value, true)
            groupMap[items.indexOf(data)] = taskAdapter
        }

        viewBinding.recyclerView.adapter = groupMap[items.indexOf(data)]


    }


    override fun inflateBinding(parent: ViewGroup, viewType: Int): DayGroupBinding
    = DayGroupBinding.inflate(LayoutInflater.from(context), parent, false)


}
