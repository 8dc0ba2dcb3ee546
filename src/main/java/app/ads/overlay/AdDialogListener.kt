/*
 * Handles the lifecycle of an ad shown inside an AdDialog, logging an analytics event in most
 * callbacks and updating the dialog. When the ad closes, the dialog is dismissed. After five
 * seconds, slot sizes are adjusted and, unless AdGate is enabled, another ad is loaded with an
 * AdLoadCallback bound to the same dialog. An error dismisses the dialog, shows a toast and makes
 * the claim button clickable again. A reported ad starts a server task whose key depends on the
 * combined price, then marks the reward claimed.
 */
package app.ads.overlay

import ad.core.AdCallback
import ad.core.ParamCheck
import app.error.ApiError
import ad.loader.AdSlotManager
import analytics.EventReporter
import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.permission.ToastUtils as ToastHelper
import app.dialog.AdGate
import app.money.TaskManagerImpl
import app.permission.ToastUtils
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdDialogListener(
    private val dialog: AdDialog,
    private val activity: Activity
) : AdCallback {

    override fun onAdShown() {
        EventReporter.recordEvent(StringDecoder.decode("", ""))
    }

    override fun onAdClosed() {
        AdDialog.requireAdDialog(dialog).dismissAllowingStateLoss()
        dialog.onDialogDismissed()
        EventReporter.finishEvent(StringDecoder.decode("", ""))
        // The coroutine is tied to the dialog's lifecycleScope, so it is cancelled if that
        // lifecycle is destroyed before it finishes.
        dialog.lifecycleScope.launch {
            delay(5000L)
            val manager = AdSlotManager
            // getDimension returns pixels as a float; toInt truncates any fraction.
            val dimenPx = activity.getResources().getDimension(R.dimen.ad_slot_size).toInt()
            manager.getInstance().setSlotSize(1040, dimenPx)
            manager.getInstance().setSlotSize(1020)
            if (!AdGate.isEnabled()) {
                EventReporter.sendEvent(StringDecoder.decode("", ""))
                manager.getInstance()
                    .loadAd(1022, listener = AdLoadCallback(dialog), scope = dialog.lifecycleScope)
            }
        }
    }

    override fun onAdError(adError: ApiError) {
        AdDialog.requireAdDialog(dialog).dismissAllowingStateLoss()
        ToastHelper.report("", "", ToastUtils.instance)
        AdDialog.bindingOf(dialog).claimButton.setClickable(true)
    }

    override fun onAdReported(
        uuid: String, slotId: Int, platformId: Int,
        adId: String, price: Long, adActivityTime: Long,
        requestId: String
    ) {
        ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.reportEvent(StringDecoder.decode("", ""))
        val task = FirstTaskManager.loadAdRecord()
        // The stored record's price, or 0 when there is none, is added to this ad's price. For
        // example, 2,000,000 plus 1,500,000 gives 3,500,000, which exceeds 3,000,000 and selects
        // the first key. A price of 2,000,000 with no record selects the second.
        val taskKey = if (price + (task?.price ?: 0) > 3000000L) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        TaskManagerImpl.getInstance().startTask(
            taskKey,
            ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        dialog.onRewardClaimed()
    }
}
