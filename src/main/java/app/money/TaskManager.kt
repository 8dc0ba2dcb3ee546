package app.money

import app.reward.task.ServerTaskParams

interface TaskManager {
    fun startTask(taskPosition: String, serverTaskParams: ServerTaskParams? = null)
    fun completeTask(isSuccess: Boolean, isCompeted: Boolean = true, serverTaskParams: ServerTaskParams? = null)
    val isReady: Boolean
    fun getScale(): Float
}

/** The property form callers read the scale by. */
val TaskManager.scale: Float get() = getScale()
