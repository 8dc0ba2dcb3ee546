/*
 * Shows each RemittanceBean as a row with its title and an icon picked by status, and advances the
 * steps by itself. A status-2 row gets its icon spun; when that spin ends, the step becomes 3 and
 * the next one becomes 2, then the whole list is redrawn. That redraw binds the new status-2 row,
 * which starts the next spin. The chain changes the shared bean objects in place.
 */
package app.progress2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.config.BaseBindingAdapter
import app.text2.StringDecoder
import CashDialogBindings.RemittanceItemBinding
import com.obnelia.mobile.ui.core.R

class RemittanceAdapter(context: Context) :
    BaseBindingAdapter<RemittanceBean, RemittanceItemBinding>(context) {

    /**
     * The row is inflated without attaching to the parent; the RecyclerView attaches it itself.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int): RemittanceItemBinding {
        return RemittanceItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: RemittanceItemBinding, data: RemittanceBean) {
        viewBinding.title.text = data.title
        // Status 1 and any unknown value share one icon, while 2 and 3 each get their own.
        when (data.status) {
            1 -> {
                viewBinding.statusIcon.setImageDrawable(context.getDrawable(R.drawable.HggHgg931g7))
            }

            2 -> {
                viewBinding.statusIcon.setImageDrawable(context.getDrawable(R.drawable.Hh0524hhhHh))
                // indexOf uses data-class equality, so two equal beans both resolve to the first
                // one's index.
                startRotation(viewBinding.statusIcon, items.indexOf(data))
            }

            3 -> {
                viewBinding.statusIcon.setImageDrawable(context.getDrawable(R.drawable.Hhh9878hHhh))
            }

            else -> {
                viewBinding.statusIcon.setImageDrawable(context.getDrawable(R.drawable.HggHgg931g7))
            }
        }
    }

    /**
     * repeatCount 5 means six runs in total, so at 1000 ms each the end callback fires after about
     * six seconds.
     */
    fun startRotation(image: ImageView, position: Int) {
        // 创建旋转动画
        val rotation = ObjectAnimator.ofFloat(
            image,
            StringDecoder.decode("", ""),
            0f,
            360f
        )
        rotation.duration = 1000L // 动画持续1秒
        rotation.interpolator = LinearInterpolator() // 线性插值器，匀速旋转
        rotation.repeatCount = 5 // 循环次数（-1表示无限循环）

        rotation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Mark this step as done and move the next one into the running state
            override fun onAnimationEnd(animation: Animator) {
                items[position].status = 3

                // The bound is fixed: position 0 promotes 1, position 1 promotes 2, and position 2
                // only completes, whatever the list size.
                if (position < 2) {
                    items[position + 1].status = 2
                }

                // A full redraw rebinds every row, and that is what starts the newly promoted
                // row's spin.
                notifyDataSetChanged()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        rotation.start() // 开始动画
    }

}
