package app.money

import app.localtask.TaskRewardHandler
import app.reward.task.ServerTaskParams
import app.reward.task.TaskRewardReporter
import preference.SettingsStore
import app.text2.StringDecoder

object TaskManagerImpl : TaskManager {
    private val countKeyA = StringDecoder.decode("", "")
    private val countKeyB = StringDecoder.decode("", "")
    private val countKeyC = StringDecoder.decode("", "")
    private val zeroTimeKey = StringDecoder.decode("", "")

    @get:JvmName("taskCenterValue")
    val taskCenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskRewardHandler() }
    val rewardManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskRewardReporter() }

    @get:JvmName("getLocalTaskManager1")
    val localTaskManager: TaskManager
        get() = taskCenter
    val taskManager: TaskManager
        get() = rewardManager
    // The reward policy (its exchange rate) a withdraw result reads
    fun getConfig() = taskCenter.getRewardPolicy()
    // The coin-to-cash converter PriceAnimatorCollector reads the scale from: the task centre
    fun currency(): TaskManager = taskCenter
    // CoinWidgetActivity reads the balance's scale as the wallet config's exchange rate: the task centre
    fun walletConfig(): TaskManager = taskCenter

    val countA: Int
        get() = SettingsStore.edit().getInt(countKeyA, 0)
    val countB: Int
        get() = SettingsStore.edit().getInt(countKeyB, 0)
    val countC: Int
        get() = SettingsStore.edit().getInt(countKeyC, 0)

    @get:JvmName("zeroTimeValue") @set:JvmName("zeroTimeValue")
    var zeroTime: Long
        get() = SettingsStore.edit().getLong(zeroTimeKey, 0)
        set(value) = SettingsStore.edit().putLong(zeroTimeKey, value)

    override fun startTask(taskPosition: String, serverTaskParams: ServerTaskParams?) {
        localTaskManager.startTask(taskPosition, serverTaskParams)
        taskManager.startTask(taskPosition, serverTaskParams)
    }

    override fun completeTask(isSuccess: Boolean, isCompeted: Boolean, serverTaskParams: ServerTaskParams?) {
        localTaskManager.completeTask(isSuccess, isCompeted, serverTaskParams)
        taskManager.completeTask(isSuccess, isCompeted, serverTaskParams)
    }

    override val isReady: Boolean
        get() = localTaskManager.isReady

    override fun getScale(): Float = 1.0f

    /** Sets up the local and the server task managers ahead of their first use. */
    fun init() {
        taskCenter
        rewardManager
    }

    // The forms other callers reach the engine by
    @get:JvmName("instanceRef") val instance get() = this
    @JvmStatic fun getInstance() = this
    val Companion get() = this
    fun getTaskCenter(): TaskManager = taskCenter

    /** The name WithdrawFragment's AmountCollector reads the task centre (its coin scale) by. */
    fun coinConfig(): TaskManager = taskCenter
    @get:JvmName("rewardReporterValue") val rewardReporter get() = rewardManager
    fun getRewardReporter() = rewardManager
    fun getTaskReporter() = rewardManager
    fun getTaskRepository() = this

    /** Completes the running task (the novice dialogs' name for it). */
    fun refreshTasks(isSuccess: Boolean = true) = completeTask(isSuccess)
    fun updateTask(isSuccess: Boolean) = completeTask(isSuccess)
    /** Starts the server task for an ad's report (app.dialog.RewardDialogFragment's name for [startTask]). */
    fun serverTaskFlow(taskPosition: String, serverTaskParams: ServerTaskParams?) = startTask(taskPosition, serverTaskParams)
    /** Completes the novice task (the overlay dialogs' form), then runs [callback] when one is given. */
    fun completeTask(task: NoviceTask, callback: (() -> Unit)?) { completeTask(true); callback?.invoke() }
    fun clear(context: NoviceTask, callback: (() -> Unit)?) = completeTask(context, callback)
    fun getZeroTime() = zeroTime
    fun setZeroTime(value: Long) { zeroTime = value }

    /** Coins as the cash amount shown for them. */
    fun scaleFor(coins: Float): Float = coins / taskCenter.getScale()

    fun incrementCountA() {
        val count = countA
        SettingsStore.edit().putInt(countKeyA, count + 1)
    }

    fun incrementCountB() {
        val count = countB
        SettingsStore.edit().putInt(countKeyB, count + 1)
    }

    /** The count [incrementCountC] adds to (splash ads shown). */
    val counter: Int get() = countC

    fun incrementCountC() {
        val count = countC
        SettingsStore.edit().putInt(countKeyC, count + 1)
    }
}
