/*
 * When an activity is ready, shows an AdOptionFragment built with 2, but only while
 * WalletRepository's adCount is below 5, and gives it a DialogDismissListener holding the withdraw
 * fragment and the new dialog.
 */
package app.wallet.withdraw

import app.config.ActivityCallback
import app.config.BaseBindingDelegate
import app.wallet.withdraw.WithdrawFragment.DialogDismissListener
import androidx.fragment.app.FragmentActivity
import app.text2.StringDecoder as Strings

class ShowPromptCallback(
    val delegate: BaseBindingDelegate<*>,
    val withdrawFragment: WithdrawFragment
) : ActivityCallback {
    override fun onActivityReady(activity: FragmentActivity) {
        // The bound is strict: a count of 4 shows the dialog, while 5 or more skips it without any
        // other action.
        if (WalletRepository.instance.adCount < 5) {
            val fragment =
                AdOptionFragment().newInstance(2)
            fragment.setOptListener(DialogDismissListener(withdrawFragment, fragment))
            // Shown through the delegate's activity fragment manager, not through the activity
            // passed to this method.
            fragment.show(
                delegate.requireActivity().supportFragmentManager,
                Strings.decode("", "")
            )
        }
    }
}
