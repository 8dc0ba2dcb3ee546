package app.config

import app.wallet.withdraw.WalletItemListener

import androidx.viewbinding.ViewBinding

abstract class BaseBindingDelegate<VB : ViewBinding> : BaseViewBindingDialogFragment<VB>() {

    private var delegate: WalletItemListener? = null

    fun getDelegate(): WalletItemListener? {
        return delegate
    }

    fun setDelegate(delegate: WalletItemListener?) {
        this.delegate = delegate
    }
}
