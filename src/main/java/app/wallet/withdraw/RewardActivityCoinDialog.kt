/*
 * Builds a coin task dialog for the given coin count and shows it through AdDialogHelper with the
 * activity's support fragment manager.
 */
package app.wallet.withdraw

import ads.dialog.AdDialogHelper
import androidx.fragment.app.FragmentManager
import com.obnelia.mobile.ui.core.createCoinTaskDialog

internal fun RewardActivity.showCoinDialogCoroutine(coinNum: Int) {
    val dialog = createCoinTaskDialog(coinNum)
    val manager: FragmentManager = supportFragmentManager
    AdDialogHelper.showDialog("", "", manager, "", "", dialog, manager)
}
