/*
 * Callback for a BriveLinDayTask that is updated, with an overdue flag, or removed.
 */
package app.analytics.events

import app.brivelin.db.BriveLinDayTask

interface TaskListener {
    fun onTaskUpdated(task: BriveLinDayTask, overdue: Boolean)

    fun onTaskRemoved(task: BriveLinDayTask)
}
