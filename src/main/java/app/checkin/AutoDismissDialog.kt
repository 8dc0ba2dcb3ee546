/*
 * Shows a dialog with no buttons and two animated views. When the toast view's animation ends,
 * that view is hidden; when the title view's animation ends, the whole dialog dismisses itself.
 * initTVContent configures both views and attaches their end listeners, and it writes a fixed long
 * value to SettingsStore each time it runs. onDestroy calls one more method on both views after
 * the base teardown.
 */
package app.checkin

import CashDialogBindings.DialogAutoDismissBinding
import preference.SettingsStore
import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseViewBindingDialogFragment
import app.permission.ViewUtils
import app.text2.StringDecoder

/**
 * 无按钮的弹窗，动画播放结束后自动消失
 */
class AutoDismissDialog : BaseViewBindingDialogFragment<DialogAutoDismissBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): AutoDismissDialog {
            return AutoDismissDialog()
        }
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initTVContent() {
        // toast 动画，结束后隐藏
        binding.toastText.BooB329ooo(StringDecoder.decode("", ""))
        binding.toastText.Baaa2281Baa(StringDecoder.decode("", ""))
        binding.toastText.A7nnnnn49A(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Hiding the toast view leaves the dialog open. Only the title view's animation
                // below closes it.
                ViewUtils.setGone(binding.toastText)
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        // 提示动画，结束后关闭弹窗
        binding.titleText.BooB329ooo(StringDecoder.decode("", ""))
        binding.titleText.Baaa2281Baa(StringDecoder.decode("", ""))
        // Only the title view gets this extra call before its listener is attached.
        binding.titleText.B254eeee0Be()
        binding.titleText.A7nnnnn49A(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The dialog has no buttons, so the end of this animation is its only built-in way
                // to close.
                dismiss()
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        // This write repeats each time the content is initialized, so it overwrites the value
        // stored on any earlier showing.
        SettingsStore.getInstance().saveLong(StringDecoder.decode("", ""), 7990L)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAutoDismissBinding {
        return DialogAutoDismissBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.toastText.AAuu3uuu8()
        binding.titleText.AAuu3uuu8()
    }
}
