package app.money

import app.reward.task.ServerTaskParams

interface TaskManager {
    fun startTask(taskPosition: String, serverTaskParams: ServerTaskParams? = null)
    fun completeTask(isSuccess: Boolean, isCompeted: Boolean = true, serverTaskParams: ServerTaskParams? = null)
    val isReady: Boolean
    fun getScale(): Float

    /** The coins-per-cash scale under the name the wallet's counters read it by. */
    fun coinRate(): Float = getScale()
    fun scale(): Float = getScale()
    fun exchangeRate(): Float = getScale()
}

/** The property form callers read the scale by. */
val TaskManager.scale: Float get() = getScale()
