/*
 * Shows a timed reward dialog. The reward comes from the arguments in onCreate and is shown as
 * percent text with a sized span, while a view spins. A coroutine waits three seconds, then closes
 * the dialog and opens SignInDialog. Setting up the views also posts a WithdrawMessage through the
 * EventSubscriber obtained from ServiceManager.
 */
package app.reward2

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import animation.startUntilDestroyed
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import bindings.CoinRepository
import app.config.BaseViewBindingDialogFragment
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.permission.formatIntPercent
import app.text2.StringDecoder as Strings
import app.wallet.withdraw.WithdrawMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialogFragment :
    BaseViewBindingDialogFragment<CoinRepository>() {

    /**
     * This stays -1 when the fragment was built without arguments, as newInstance() does.
     */
    private var reward: Int = -1

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override fun setupViews() {
        // This uses the value onCreate copied from the arguments.
        val percentText = reward.formatIntPercent()
        binding.rewardText.text = makeSizedText(
            StringBuilder(percentText)
                .apply { append(Strings.decode("", "")) }
                .toString()
        )

        // 启动自旋动画
        startRotationAnimation()

        // Because the coroutine runs in the lifecycle scope, it is cancelled when the fragment is
        // destroyed, which skips both the close and the follow-up dialog.
        lifecycleScope.launch {
            delay(3000)
            // 3s后关闭弹窗
            dismissAllowingStateLoss()

            SignInDialog().show(
                parentFragmentManager,
                Strings.decode("", "")
            )
        }

        // 发送提现消息事件
        val withdrawMessage = WithdrawMessage(0)
        // The event is keyed by the fully qualified class name of WithdrawMessage.
        ServiceManager.instance.create(EventSubscriber::class.java).post(
            WithdrawMessage::class.java.name,
            withdrawMessage,
            0L
        )
    }

    private fun startRotationAnimation() {
        // 使用属性动画实现旋转效果
        val animator = ValueAnimator.ofFloat(0f, 1080f).apply {
            // The value runs from 0 to 1080 degrees, which is three full turns in each 3000 ms
            // run.
            duration = 3000 // 1秒旋转一周
            repeatMode = ValueAnimator.RESTART
            // repeatCount 1 adds one more run after the first, and RESTART starts that run again
            // from 0.
            repeatCount = 1
            addUpdateListener { animation ->
                updateRotation(animation)
            }
        }

        // 启动动画
        animator.startUntilDestroyed(this)
    }

    /**
     * Called on every animation frame, this copies the current angle onto rotatingView.
     */
    private fun updateRotation(animation: ValueAnimator) {
        // 将动画值应用到旋转属性
        val rotation = animation.animatedValue as Float

        binding.rotatingView.apply {
            // 设置旋转角度
            this.rotation = rotation
        }
    }

    // 除最后一个字符外设置字号
    private fun makeSizedText(fullText: String): SpannableString {
        val spannableString = SpannableString(fullText)

        val quickTextLength = fullText.length
        val startIndex = 0
        // The span's end index is exclusive, so for text of length 4 the span covers indices 0 to
        // 2 and the last character keeps its default size.
        val endIndex = quickTextLength - 1

        // The true flag makes 28 a dip size rather than a pixel size.
        spannableString.setSpan(
            AbsoluteSizeSpan(28, true), // 设置28dp大小
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CoinRepository {
        return CoinRepository.inflate(inflater, container, false)
    }

    companion object {

        /**
         * onCreate uses this key to read the reward back from the arguments.
         */
        private val rewardArgKey = Strings.decode("", "")

        /**
         * Putting the reward in the arguments bundle lets it survive when the fragment is
         * recreated.
         */
        @JvmStatic
        fun newInstanceWithReward(reward: Int): RewardDialogFragment {
            val fragment = RewardDialogFragment()
            val args = Bundle().apply {
                putInt(Strings.decode("", ""), reward)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * This builds the dialog without arguments, so reward stays at -1.
         */
        @JvmStatic
        fun newInstance(): RewardDialogFragment {
            return RewardDialogFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null only for a fragment built with newInstance().
        arguments?.let { bundle ->
            reward = bundle.getInt(rewardArgKey)
        }
    }

    override fun onPause() {
        super.onPause()
        // 在Fragment暂停时取消视图的属性动画
        binding.rotatingView.animate().cancel()
    }
}
