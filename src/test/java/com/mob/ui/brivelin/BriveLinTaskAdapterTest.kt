/*
 * Checks that a finished task row in BriveLinTaskAdapter can be claimed only once. The adapter
 * binds the row and the test taps its action button, then binds the row again and taps once more,
 * and the listener's counter must read 1. The listener sets the task's received flag on the first
 * claim. The second bind therefore has to render the received state, with the button gone and the
 * status icon shown.
 */
package com.mob.ui.brivelin

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.TaskListener
import app.brivelin.db.BriveLinDayTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BriveLinTaskAdapterTest {
    private var claimed = 0

    // Claims the way BriveLinActivity.onTaskRemoved does: the task's received flag is set.
    private val listener = object : TaskListener {
        override fun onTaskRemoved(task: BriveLinDayTask) { claimed++; task.taskReceive = true }
        override fun onTaskUpdated(task: BriveLinDayTask, overdue: Boolean) {}
    }

    /**
     * Builds one task whose progress is `current`. task(5) gives it the same value as the argument
     * just before it, which is the case this test treats as finished.
     */
    private fun task(current: Int) = BriveLinDayTask(1, 1, 3, false, 2, "", 5, current, false, 50)

    @Test
    fun finishedTask_isClaimedOnce() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val adapter = BriveLinTaskAdapter(context, 1, listener)
        adapter.updateItems(listOf(task(5)), true)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.binding.actionButton.performClick()
        // This bind reads the task that the listener changed on the first click, so the row now
        // shows the received flag. The next click must not reach the listener.
        adapter.onBindViewHolder(holder, 0)
        holder.binding.actionButton.performClick()
        assertEquals(1, claimed)
        assertEquals(View.GONE, holder.binding.actionButton.visibility)
        assertEquals(View.VISIBLE, holder.binding.statusIcon.visibility)
    }
}
