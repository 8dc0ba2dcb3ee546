/*
 * Shows a full-screen, undimmed dialog with an amount and a three-step list in which the first
 * step is already running. setupViews shows the amount argument divided by 100 and passes the
 * items to RemittanceAdapter, which drives the step chain. It also spins the loading icon with no
 * end. A tap outside never closes the dialog.
 */
package app.progress2

import CashDialogBindings.AdDialogFragment2
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import animation.startUntilDestroyed
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder

class RemittanceDialog(val cancelable: Boolean = false) :
    BaseViewBindingDialogFragment<AdDialogFragment2>() {

    companion object {
        /**
         * This value is used only when there is no arguments bundle; it shows as 13.32.
         */
        private const val DEFAULT_AMOUNT = 1332
    }

    override fun isAnalyticsEnabled(): Boolean = false

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): AdDialogFragment2 {
        val layoutInflater = requireContext().getSystemService(
            StringDecoder.decode(
                "",
                ""
            )
        ) as LayoutInflater
        return AdDialogFragment2.inflate(layoutInflater, container, false)
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    /**
     * If the bundle exists but lacks the key, the value is 0, not DEFAULT_AMOUNT.
     */
    val argumentValue by lazy {
        arguments?.getInt(
            StringDecoder.decode(
                "",
                ""
            ), 0
        )
            ?: DEFAULT_AMOUNT
    }

    /**
     * Only the first item starts at 2, so the adapter's chain begins there. The lazy list keeps
     * the same bean objects that the adapter changes.
     */
    val items by lazy {
        listOf(
            RemittanceBean(2, StringDecoder.decode("", "")),
            RemittanceBean(1, StringDecoder.decode("", "")),
            RemittanceBean(1, StringDecoder.decode("", ""))
        )
    }

    /**
     * requireActivity requires the fragment to be attached on first access.
     */
    val adapter: RemittanceAdapter by lazy { RemittanceAdapter(requireActivity()) }

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(cancelable)

        binding.amountText.text = (argumentValue / 100.0f).toString()

        adapter.updateItems(items, true)
        binding.recyclerView.adapter = adapter

        startRotation(binding.loadingIcon)
    }

    fun startRotation(image: ImageView) {
        // 创建旋转动画
        val rotation = ObjectAnimator.ofFloat(
            image,
            StringDecoder.decode("", ""),
            0f,
            360f
        )
        rotation.duration = 1000L // 动画持续1秒
        rotation.interpolator = LinearInterpolator() // 线性插值器，匀速旋转
        // This spin repeats with no end, unlike the adapter's six-run spin.
        rotation.repeatCount = ObjectAnimator.INFINITE // 循环次数（-1表示无限循环）

        rotation.startUntilDestroyed(this) // 开始动画
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any existing entry for this fragment is removed before it is shown. Any exception
            // from either step is swallowed, so a failed show leaves no dialog and no error.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // ignore
        }
    }
}
