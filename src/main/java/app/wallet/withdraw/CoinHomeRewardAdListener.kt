/*
 * Reacts to a rewarded ad's events in CoinHomeActivity. Closing the ad requests a reload of slot
 * 1040, sized to the display width and the EEeeee05e dimension. An error closes the primary dialog
 * and shows an error toast. A report shows a hint, starts a server task with the report's values
 * and posts a WalletEmpty event through the EventSubscriber from ServiceManager.
 */
package app.wallet.withdraw

import adcore.AdListener
import ad.loader.AdSlotManager
import app.error.ApiError
import com.obnelia.mobile.ui.core.R
import util.DisplayUtils
import app.money.TaskManagerImpl as TaskManager
import app.wallet.withdraw.WalletEmpty as FlowEvent
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.text2.StringDecoder
import app.reward.task.ServerTaskParams
import app.permission.ToastUtils as ToastHelper
import app.permission.ToastUtils

/**
 * 提现观看广告监听器，用于处理广告播放过程中的各种回调事件。
 *
 * 该类实现了 `AdListener` 接口，负责处理广告显示、关闭、报错等不同状态下的行为，
 * 并在广告完成后显示提示、启动任务并发送 `FlowEvent` 事件。
 *
 * @property activity 用于关闭弹窗、显示提示和读取尺寸资源的 Activity。
 * @property displayActivity 用于获取显示宽度的 Activity。
 */
class CoinHomeRewardAdListener(private val activity: CoinHomeActivity, private val displayActivity: CoinHomeActivity) : AdListener {

    /**
     * 广告展示回调（当前未实现任何逻辑）。
     */
    override fun onAdShown() {
    }

    /**
     * 广告关闭回调：
     * 当广告关闭时，重新加载一个新的广告。
     */
    override fun onAdClosed() {
        // The width comes from displayActivity and the height from activity's resources, converted
        // from a float pixel value by truncation. The two parameters may be the same activity.
        AdSlotManager.getLazyInstance().reloadAd(
            1040,
            DisplayUtils.getDisplayWidth(displayActivity),
            activity.resources.getDimension(R.dimen.EEeeee05e).toInt()
        )
    }

    /**
     * 广告错误回调：
     * 当广告加载失败时，取消主弹窗并显示错误 Toast。
     *
     * @param adError 广告错误信息对象
     */
    override fun onAdError(adError: ApiError) {
        // The dialog is closed before the toast, so an error leaves no dialog waiting on the ad.
        activity.dismissPrimaryDialog()
        ToastHelper.showErrorToast(
            "",
            "",
            ToastUtils
        )
    }

    /**
     * 广告上报回调：
     * 广告播放完成后执行：
     * - 显示提示；
     * - 启动任务；
     * - 发送 `FlowEvent` 事件。
     *
     * @param uuid 广告 UUID
     * @param slotId 广告位 ID
     * @param platformId 广告平台 ID
     * @param adId 广告 ID
     * @param price 广告价格
     * @param adActivityTime 广告活动时间
     * @param requestId 请求 ID
     */
    override fun onAdReported(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        // Unlike CoinHomeAdShowListener, this report handler does not close the primary dialog
        // before showing the hint.
        activity.showHint(StringDecoder.decode("", ""))

        // The task gets uuid, slotId, platformId, adId, price and adActivityTime. requestId is not
        // passed on.
        TaskManager.startTask(
            StringDecoder.decode("", ""),
            ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
        )

        val event = FlowEvent()
        // Fetched from ServiceManager on each report rather than kept in a field.
        val subscriber = ServiceManager.get(EventSubscriber::class.java)
        val name = FlowEvent::class.java.name
        // Posted under WalletEmpty's class name with 0L as the last argument.
        subscriber.post(name, event, 0L)
    }
}
