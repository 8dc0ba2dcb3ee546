/*
 * Shows a full-screen, non-cancelable dialog pinned to the top of the screen. It displays an
 * amount from AppConfigManager.adSettings and then reveals its content in two timed animation
 * stages. setupViews first writes a zero-filled placeholder sized to the amount's digits, then at
 * once replaces it with rawAmount divided by the configured divisor. The reveal runs in
 * lifecycleScope, so its delays stop if the fragment's lifecycle is destroyed. The only way to
 * close it is the close button, which dismisses the dialog, posts a close event and reports a flow
 * event.
 */
package app.ads.overlay

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.config.AppConfigManager
import app.config.BaseViewBindingDialogFragment
import app.dialog.CountdownDialogBinding
import app.events.DialogFlowEvent
import app.permission.AdConfig2
import app.permission.show
import app.report.reportEvent
import eventbus.EventSubscriber
import eventbus.ServiceManager
import sound.SoundManager
import app.text2.StringDecoder as Strings
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownDialog : BaseViewBindingDialogFragment<CountdownDialogBinding>() {
    override fun getScreenName(): String = Strings.decrypt("", "")

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CountdownDialogBinding {
        return CountdownDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        this.setCancelable(false)
        SoundManager.play(R.raw.dialog_show)


        // rawAmount is read as hundredths, and value2 is what is left after the whole hundreds.
        // When value2 is zero the integer branch runs: for example, 300 gives "3", so zeros gets
        // length 1.
        val value = AppConfigManager.adSettings.rawAmount
        val value2 = value%100
        if (value2==0){
            binding.countdownText.setTextWithAnimation(
                FirstTaskManager.zeros((value/100).toString().length), false
            )
        }else  {
            // For an amount that is not a whole hundred, such as 250, value/100f is 2.5. The two
            // parts on either side of the split set the placeholder's whole and fractional widths.
            val split: List<String> = (value/100f)
                .toString()
                .split(Strings.decrypt("", ""))

            binding.countdownText.setTextWithAnimation(
                FirstTaskManager.zeros(split[0].length)+
                        "."+FirstTaskManager.zeros(split[1].length), false)
        }

        // The same remainder test chooses plain value/divisor for whole amounts and a Float
        // division otherwise, so only non-whole amounts are forced to show a fractional part.
        if (value2==0){
            binding.countdownText.setTextWithAnimation(
               (value/AppConfigManager.adSettings.divisor)
                    .toString(), false
            )
        }else{
            binding.countdownText.setTextWithAnimation(
                (value.toFloat()/AppConfigManager.adSettings.divisor)
                    .toString(), false
            )
        }

        // Fade the content in, then scale the layer up once the fade has ended
        lifecycleScope.launch {
            // The reveal runs in this order: a 500 ms wait, a 150 ms fade of content from 0.2 to
            // full alpha, a 180 ms wait, then a 250 ms linear scale of scaleLayer from 0.7 to 1.
            // That is about 1080 ms in all.
            delay(500)
            AdConfig2.show(binding.content)
            val va: ValueAnimator = ValueAnimator.ofFloat(0.2f, 1f)
            va.setDuration(150)
            va.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                binding.content.alpha = va.getAnimatedValue() as Float
            })
            va.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(p0: Animator) {

                }

                // The scale stage starts only from this end callback, so it never overlaps the
                // fade.
                override fun onAnimationEnd(p0: Animator) {
                    lifecycleScope.launch {
                        delay(180)
                        AdConfig2.show(binding.scaleLayer)
                        val va: ValueAnimator = ValueAnimator.ofFloat(0.7f, 1f)
                        va.setDuration(250)
                        va.setInterpolator(LinearInterpolator())
                        va.addUpdateListener {
                            binding.scaleLayer.setScaleX(va.animatedValue as Float)
                            binding.scaleLayer.setScaleY(va.animatedValue as Float)
                        }
                        va.start()
                    }
                }

                override fun onAnimationRepeat(p0: Animator) {

                }

                override fun onAnimationStart(p0: Animator) {

                }
            })

            va.start()
        }

        binding.closeButton.setOnClickListener {

            onCloseClicked(it)
        }

        setOutsideTouchCancelable(false)
        this.setCancelable(false)
    }


    override fun getDimAmount(): Float = 0.9f

    override fun getGravity(): Int = Gravity.TOP

    private fun onCloseClicked(it: View) {
        // Turning off clicks first stops a second tap from posting the close event again before
        // the dismissal takes effect.
        it.isClickable = false
        // The state-loss variant lets the dismissal go ahead even after the host's state has been
        // saved.
        dismissAllowingStateLoss()
        ServiceManager.get(EventSubscriber::class.java).post(
            CountdownClosedEvent::class.java.name,
            CountdownClosedEvent(), 0
        )
        reportEvent(
            "",
            "",
            DialogFlowEvent::class.java.name,
            ServiceManager.get(EventSubscriber::class.java),
            DialogFlowEvent::class.java.name,
            DialogFlowEvent(), 0
        )
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, which fits a dialog that fills the
     * screen.
     */
    override fun getWidth(): Int = -1
    override fun getHeight(): Int = -1
}
