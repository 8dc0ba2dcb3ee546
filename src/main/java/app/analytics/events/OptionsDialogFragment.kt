/*
 * Shows a full-screen, undimmed menu of three items that back press and outside touches cannot
 * close. setupViews wires the adapter and spacing, then runs an intro animation that fades the
 * header and footer in and scales the visible cells up. When the intro ends, three pulse animators
 * start one after another, and each restarts itself after a pause. Tapping any cell reports an
 * event, swaps this dialog for a BriveLinDialog in one fragment transaction and dismisses this
 * one. All animation restart timing runs on the fragment's lifecycleScope.
 */
package app.analytics.events

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import analytics.EventReporter
import androidx.lifecycle.lifecycleScope
import app.config.BaseBindingAdapter
import app.config.BaseViewBindingDialogFragment
import app.config.GridSpacingItemDecoration
import app.databinding.ItemBinding
import app.databinding.MenuDialogBinding
import app.text2.StringDecoder
import app.permission.ViewUtils
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OptionsDialogFragment : BaseViewBindingDialogFragment<MenuDialogBinding>() {

    /**
     * Width and height both MATCH_PARENT make the dialog window cover the whole screen.
     */
    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MenuDialogBinding {
        return MenuDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Zero dim leaves the content behind the window undarkened.
     */
    override fun getDimAmount(): Float = 0F

    /**
     * Adapter holding three fixed items; the item data is never read, so every cell behaves the
     * same and only its position differs.
     */
    inner class ItemAdapter(context: Context) :
        BaseBindingAdapter<Any, ItemBinding>(context) {

        init {
            addAll(listOf("", "", ""))
        }

        /**
         * Only a click listener is bound, and every cell leads to the same openOptionAndDismiss
         * call.
         */
        override fun bindItem(viewBinding: ItemBinding, data: Any) {

            viewBinding.root.setOnClickListener {
                openOptionAndDismiss(it)
            }
        }

        override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemBinding {
            return ItemBinding.inflate(LayoutInflater.from(context), parent, false)
        }
    }

    /**
     * Order matters here: every animator and listener is set up before animator.start(), and the
     * pulse animators must exist before the intro's end listener refers to them.
     */
    override fun setupViews() {
        ViewUtils.applyWindowFlags(requireActivity(), false)
        // Together with isCancelable = false, neither outside touches nor back press close the
        // dialog, so the only way out is a cell tap.
        setOutsideTouchCancelable(false)

        isCancelable = false

        binding.recyclerView.adapter = ItemAdapter(requireContext())
        // The spacing assumes three columns, matching the three items, so they fit one row;
        // includeEdge false puts gaps only between cells.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 3,
                verticalSpacing = resources.getDimension(R.dimen.Bee2eBee167).toInt(),
                horizontalSpacing = resources.getDimension(R.dimen.Bee2eBee167).toInt(),
                includeEdge = false
            )
        )

        // Intro runs from 0.1 to 1 over 400 ms; OvershootInterpolator with tension 1.25 pushes the
        // value briefly past 1, so cells grow slightly larger than normal before settling at 1.
        val animator = ValueAnimator.ofFloat(0.1F, 1F)
        animator.addUpdateListener {
            val v = it.animatedValue as Float
            binding.headerView.alpha = v
            binding.footerView.alpha = v
            // getChildAt indexes the currently attached child views, not adapter positions; the !!
            // means a missing layout manager throws on the first frame.
            for (i in 0 until binding.recyclerView.layoutManager!!.childCount) {
                binding.recyclerView.layoutManager?.getChildAt(i)?.scaleX = v
                binding.recyclerView.layoutManager?.getChildAt(i)?.scaleY = v
            }
        }
        animator.interpolator = OvershootInterpolator(1.25F)
        animator.duration = 400

        // Pulse for the first attached child scales it from 1 to 1.05 and back over 500 ms, with
        // AccelerateInterpolator speeding the motion up across the whole run.
        val item0Anim = ValueAnimator.ofFloat(1F, 1.05F, 1F).setDuration(500)
        item0Anim.addUpdateListener {
            val v = it.animatedValue as Float
            binding.recyclerView.layoutManager?.getChildAt(0)?.scaleX = v
            binding.recyclerView.layoutManager?.getChildAt(0)?.scaleY = v
        }
        item0Anim.interpolator = AccelerateInterpolator()
        item0Anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Restarting 400 ms after each end makes an endless 900 ms cycle; because it runs in
            // lifecycleScope, a pending delay is dropped once the fragment's lifecycle is
            // destroyed.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(400)
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        // Same pulse as item0Anim, applied to child index 1.
        val item1Anim = ValueAnimator.ofFloat(1F, 1.05F, 1F).setDuration(500)
        item1Anim.addUpdateListener {
            val v = it.animatedValue as Float
            binding.recyclerView.layoutManager?.getChildAt(1)?.scaleX = v
            binding.recyclerView.layoutManager?.getChildAt(1)?.scaleY = v
        }
        item1Anim.interpolator = AccelerateInterpolator()
        item1Anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(400)
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // Same pulse as item0Anim, applied to child index 2.
        val item2Anim = ValueAnimator.ofFloat(1F, 1.05F, 1F).setDuration(500)
        item2Anim.addUpdateListener {
            val v = it.animatedValue as Float
            binding.recyclerView.layoutManager?.getChildAt(2)?.scaleX = v
            binding.recyclerView.layoutManager?.getChildAt(2)?.scaleY = v
        }
        item2Anim.interpolator = AccelerateInterpolator()
        item2Anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(400)
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Staggers the pulses after the intro ends: child 0 starts at 70 ms, child 1 at 240 ms
            // and child 2 at 410 ms. The cells therefore beat one after another and keep roughly
            // that offset on each restart.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(70)
                    item0Anim.start()
                    delay(170)
                    item1Anim.start()
                    delay(170)
                    item2Anim.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animator.start()
    }

    /**
     * Reports the event first, then in a single transaction removes this fragment and adds a
     * BriveLinDialog under a tag. commitAllowingStateLoss avoids the exception a normal commit
     * throws once the activity has saved its state, at the cost of the change possibly being lost
     * on restore.
     */
    private fun openOptionAndDismiss(view: View) {
        EventReporter.trackEvent(StringDecoder.decode("", ""))
        requireActivity().supportFragmentManager.beginTransaction()
            .remove(this)
            .add(BriveLinDialog(), StringDecoder.decode("", ""))
            .commitAllowingStateLoss()
        // Dismisses this dialog as well, allowing state loss for the same reason as the commit
        // above.
        dismissAllowingStateLoss()
    }
}
