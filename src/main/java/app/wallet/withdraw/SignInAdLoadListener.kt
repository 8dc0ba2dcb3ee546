/*
 * Loads the sign-in ad for WithdrawTaskDialog. A failure shows a toast and confirms the dialog. A
 * loaded ad confirms the dialog and is then shown in the dialog's container, with
 * SignInAdEventListener handling the ad's events.
 */
package app.wallet.withdraw

import ad.core.AdShowable
import ad.loader.AdListener
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.permission.ToastUtils as ToastHelper
import app.permission.ToastUtils

internal class SignInAdLoadListener(private val dialog: WithdrawTaskDialog) : AdListener {
    override fun onFailure() {
        ToastHelper.show("", "", ToastUtils.instance)
        // callAffirm runs on both outcomes. On success it runs before show2.
        dialog.callAffirm()
    }

    override fun onAdLoaded(adFlyweight: AdShowable) {
        dialog.callAffirm()
        val activity: FragmentActivity = dialog.requireActivity()
        val container: FrameLayout = dialog.binding.container
        val listener = SignInAdEventListener(dialog)
        adFlyweight.show2(activity, container, listener)
    }
}
