/*
 * Shows a blocking loading dialog that neither the back button nor an outside touch can close.
 * Callers open it with showIfNotAdded and close it with dismissIfAdded, and both check isAdded so
 * repeated calls do nothing.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.CashDialogBindings.LoadingDialogBinding3
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder as Strings

class LoadingDialogFragment : BaseViewBindingDialogFragment<LoadingDialogBinding3>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoadingDialogBinding3 =
        LoadingDialogBinding3.inflate(inflater, container, false)

    override fun getScreenName(): String {
        return Strings.StringDecoder.decode( "", "")
    }

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(false)
    }

    // 安全显示弹窗，如果正在展示则忽略
    fun showIfNotAdded(fm: FragmentManager) {
        if (!isAdded) {
            show(fm, Strings.StringDecoder.decode( "", ""))
        }
    }

    // 关闭弹窗，如果未展示则忽略
    fun dismissIfAdded() {
        if (isAdded) {
            // Allowing state loss keeps the close from throwing after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
    }
}
