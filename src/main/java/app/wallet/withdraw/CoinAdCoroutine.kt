/*
 * Function object that builds a coin task dialog for coinNum and shows it through AdDialogHelper
 * with the wallet activity's fragment manager.
 */
package app.wallet.withdraw

import ads.dialog.AdDialogHelper
import com.obnelia.mobile.ui.core.createCoinTaskDialog as createCoinDialog

internal class CoinAdCoroutine(
    private val coinNum: Int,
    private val wallet: WalletDialogFragment,
) : () -> Unit {
    override fun invoke() {
        val dialog = createCoinDialog(coinNum)
        // Nothing is shown if the fragment has no activity.
        wallet.activity?.supportFragmentManager?.let {
            AdDialogHelper.showDialog(
                "",
                "",
                it,
                "",
                "",
                dialog,
                it,
            )
        }
    }

}
