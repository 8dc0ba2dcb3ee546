/*
 * Turns incoming system and app events into scene names, then decides whether to show a configured
 * recall notification for each one. Each onMessage handler maps its event to a RomType name,
 * sometimes choosing by a flag, and passes that name to launchScene. launchScene does its work in
 * a coroutine on the process lifecycle scope. Holding a shared mutex, it picks the config items
 * that list the scene and orders them by sortOrder. It shows a notification for each item that
 * clears both a global time gap and a per-item time gap, measured against lastSceneTime and
 * sceneShownTimes.
 */
package JalveTra

import androidx.lifecycle.ProcessLifecycleOwner
import android.os.SystemClock
import com.mobile.ui.recall.RecallNotificationHelper
import app.config.AppConfigManager
import app.config.Item
import app.config.LifecycleScopeHelper
import events.BasicTrigger
import events.DataTrigger
import events.DataUpdateTrigger
import events.DefaultTrigger
import events.NetworkState
import events.PlainTrigger
import events.PresenceState
import events.SimpleTrigger
import events.WifiState
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import app.permission.AppContextHolder as AppContext
import app.text2.StringDecoder

/**
 * 事件监听的再次封装，主要做事件的分发，通知的时机控制和节流
 */
object NotificationDistribute : BaseEventListener() {
    override fun onMessage(message: DefaultTrigger) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchScene(RomType.DefaultRom.instance.name)
    }

    override fun onMessage(message: NetworkState) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        // The connected flag chooses between two scene names, so a drop and a reconnect reach
        // different config items.
        val romType = if (message.isConnected) {
            RomType.NetworkConnected.instance
        } else {
            RomType.NetworkDisconnected.instance
        }
        launchScene(romType.name)
    }

    override fun onMessage(message: SimpleTrigger) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchScene(RomType.SimpleScene.instance.name)
    }

    override fun onMessage(message: BasicTrigger) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchScene(RomType.BasicScene.instance.name)
    }

    override fun onMessage(message: DataTrigger) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchScene(RomType.DataScene.instance.name)
    }

    override fun onMessage(message: DataUpdateTrigger) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchScene(RomType.DataUpdateScene.instance.name)
    }

    override fun onMessage(message: PlainTrigger) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchScene(RomType.PlainScene.instance.name)
    }

    override fun onMessage(message: PresenceState) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        // Only the present case launches a scene; a non-present state is logged and then ignored.
        if (message.isPresent) {
            launchScene(RomType.UserPresent.instance.name)
        }
    }

    override fun onMessage(message: WifiState) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        val romType = if (message.hasWifi) {
            RomType.WifiConnected.instance
        } else {
            RomType.WifiDisconnected.instance
        }
        launchScene(romType.name)
    }

    // 计算scene之间间隔要用这个值
    val sceneShownTimes = mutableMapOf<String, Long>()

    // 用于全局的最短时间过滤
    var lastSceneTime = 0L

    const val MILLIS_PER_SECOND = 1000L

    /**
     * Every launchScene coroutine shares this lock, so one event's config scan and time checks
     * finish before the next event's scan starts.
     */
    private val mutex = Mutex()

    // 按sortOrder从大到小排序，null值排在最后
    private class SceneStyleComparator : Comparator<Item?> {
        override fun compare(a: Item?, b: Item?): Int {
            // The arguments are swapped so the order is descending, and compareValues ranks null
            // below any value, so items without sortOrder go last, e.g. 5, 2, null.
            return compareValues(b?.sortOrder, a?.sortOrder)
        }
    }

    // 在协程里面安全加锁。
    suspend fun withMutex(action: suspend () -> Unit) {
        // A kotlinx Mutex is not reentrant, so an action that calls withMutex again would suspend
        // forever.
        mutex.withLock {
            action()
        }
    }

    /**
     * 绑定调用的哪个scene，检查配置中scene的id是否配置了该scene，如果有，显示推送
     */
    fun launchScene(sceneName: String) {
        val activity = ProcessLifecycleOwner.get()

        val sceneLifecycleScope = LifecycleScopeHelper.lifecycleScopeOf("", "", activity, activity)
        // launchScene returns at once and the work runs later in this scope, so a caller can't
        // assume a notification has been shown when the call returns.
        sceneLifecycleScope.launch {
            withMutex {
                Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                // 获取scene匹配列表
                val sceneStyleList =
                    AppConfigManager.config?.sceneConfig?.items?.filter {
                        // Null items and items without sceneNames fail this test, which is why
                        // item!! below can't throw.
                        it?.sceneNames?.contains(sceneName) == true
                    }
                Logger.tag(StringDecoder.decode("", ""))
                    .log("NotificationDistribute findNotificationScene sceneStyleList:$sceneStyleList")
                // A missing config, a missing sceneConfig or no matching item all end here without
                // a notification.
                if (sceneStyleList.isNullOrEmpty()) {
                    return@withMutex
                }

                // 确定一个scene的优先级，所以这里排序了
                val sortedStyleList =
                    sceneStyleList.sortedWith(SceneStyleComparator())

                // 排序结束之后可以各种判断，去使用各条match配置了
                for (item in sortedStyleList) {
                    // elapsedRealtime counts milliseconds since boot. With globalIntervalSeconds
                    // 30, lastSceneTime 0 and now 50_000, the global check passes because 50_000 >
                    // 30_000. If the setting is unset, the 100_000 s fallback needs more than
                    // 100_000_000 ms of uptime.
                    val now = SystemClock.elapsedRealtime()

                    // 计算scene事件的间隔，点一下呼一下不行的。
                    if ((now - lastSceneTime) > ((AppConfigManager.config?.sceneConfig?.globalIntervalSeconds
                            ?: 100_000) * MILLIS_PER_SECOND)
                    ) {
                        val lastTime = (sceneShownTimes[item!!.key] ?: 0L)
                        // A key with no entry counts from 0. With intervalSeconds 60, lastTime
                        // 40_000 and now 90_000, the gap is 50_000, which is not > 60_000, so the
                        // item is logged and skipped.
                        if ((now - lastTime) > (item.intervalSeconds ?: 100_000) * MILLIS_PER_SECOND) {
                            // The loop does not stop after a show, so every matching item that
                            // passes both checks gets its own notification, highest sortOrder
                            // first.
                            val context =
                                AppContext.instanceLazy.requireContext()
                            // 显示消息
                            RecallNotificationHelper.showNotification(context, item, sceneName)
                        } else {
                            Logger.tag(StringDecoder.decode("", ""))
                                .log("NotificationDistribute findNotificationScene scene\u4e0d\u6ee1\u8db3\u6837\u5f0f\u65f6\u95f4\u6761\u4ef6:$sceneStyleList")
                        }
                    } else {
                        Logger.tag(StringDecoder.decode("", ""))
                            .log("NotificationDistribute findNotificationScene scene\u4e0d\u6ee1\u8db3\u5168\u5c40\u65f6\u95f4\u6761\u4ef6:$sceneStyleList")
                    }
                }
            }
        }
    }
}
