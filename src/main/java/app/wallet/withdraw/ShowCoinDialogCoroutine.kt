package app.wallet.withdraw

import com.obnelia.mobile.ui.core.createCoinTaskDialog
import kotlinx.coroutines.CoroutineScope
import ads.dialog.AdDialogHelper as DialogHelper

class ShowCoinDialogCoroutine(val coinNum: Int, val fragment: CoinWithdrawFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val coinTaskDialog = createCoinTaskDialog(coinNum)
        // The same manager is passed for the null check and for showing the dialog
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        DialogHelper.showDialog("", "", supportFragmentManager, "", "", coinTaskDialog, supportFragmentManager)
    }
}
