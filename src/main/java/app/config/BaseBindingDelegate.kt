/*
 * Gives a binding-based dialog fragment one optional WalletItemListener, reached under several
 * property and method names that all share one backing field.
 */
package app.config

import app.wallet.withdraw.WalletItemListener

import androidx.viewbinding.ViewBinding

abstract class BaseBindingDelegate<VB : ViewBinding> : BaseViewBindingDialogFragment<VB>() {

    /**
     * The JvmName accessors keep the property's JVM getter and setter from clashing with the
     * explicit getDelegate and setDelegate below.
     */
    @get:JvmName("delegateValue")
    @set:JvmName("delegateValue")
    var delegate: WalletItemListener? = null

    /** The delegate under the names some dialogs and their hosts set and read it. */
    var walletItemListener: WalletItemListener?
        get() = delegate
        set(value) { delegate = value }
    var walletCallback: WalletItemListener?
        get() = delegate
        set(value) { delegate = value }

    fun getDelegate(): WalletItemListener? {
        return delegate
    }

    fun setDelegate(delegate: WalletItemListener?) {
        this.delegate = delegate
    }
    fun setWalletListener(listener: WalletItemListener?) = setDelegate(listener)
}
