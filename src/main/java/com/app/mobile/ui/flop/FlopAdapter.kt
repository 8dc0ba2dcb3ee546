/*
 * Shows a row of card images that wobble one at a time until each is tapped and flipped. bindItem
 * draws a card from its flopped flag and acts on its FlopState: STANDBY starts the stored wobble
 * animator, STILLNESS builds one if the card has none, and FLOP simulates a tap. When a wobble
 * ends or is cancelled, flopNext passes STANDBY to the next unflipped card that is not RUNNING,
 * wrapping to the start, and rebinds it. startFirstItem sets the first card to STANDBY to begin
 * this chain.
 */
package com.app.mobile.ui.flop

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animation.createWobbleAnimator
import app.config.BaseBindingAdapter
import ui.binding.ImageItemBinding
import app.text2.StringDecoder as StringCipher
import app.flop.FlopData
import app.flop.FlopState
import app.flop.OnIndexSelectedListener

class FlopAdapter(
    context: Context,
    val flopListener: OnIndexSelectedListener
) : BaseBindingAdapter<FlopData, ImageItemBinding>(context) {

    /**
     * Makes startFirstItem act only once, so later calls cannot put the first card back into
     * STANDBY.
     */
    private var started = false
    override fun bindItem(viewBinding: ImageItemBinding, data: FlopData) {

        if (data.flopped) {
            viewBinding.image.setImageResource(R.drawable.flop_card_opened)
        } else {
            viewBinding.image.setImageResource(R.drawable.flop_card_closed)
        }

        // A flipped card is disabled, so tapping it again cannot replay the flip.
        viewBinding.image.isEnabled = !data.flopped

        // The listener is set again on every bind, so it uses the data item bound most recently.
        viewBinding.image.setOnClickListener {
            playFlopAnimation(viewBinding, data, this@FlopAdapter, it)
        }

        // STANDBY only starts an animator that an earlier STILLNESS bind stored in data.flopAnim,
        // and a flipped card never wobbles.
        when (data.flopAnimStatus) {
            FlopState.STANDBY -> {
                if (!data.flopped)
                    data.flopAnim?.start()
            }

            FlopState.STILLNESS -> {
                if (data.flopAnim == null) {
                    val animator = createWobbleAnimator(viewBinding.image, 0.9f, 1.1f, 10f, 1000)
                    data.flopAnim = animator
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {}

                        // The end and cancel callbacks both mark the card idle and hand the turn
                        // on. A tap cancels the wobble, so the next card starts wobbling while
                        // this one flips.
                        override fun onAnimationEnd(p0: Animator) {
                            //一轮摇摆结束调用，如果触发到点击动画，则在那里取消动画。
                            data.flopAnimStatus = FlopState.STILLNESS
                            flopNext(data)
                        }

                        override fun onAnimationCancel(p0: Animator) {
                            data.flopAnimStatus = FlopState.STILLNESS
                            flopNext(data)
                        }

                        override fun onAnimationRepeat(p0: Animator) {}

                    })
                }
            }

            FlopState.FLOP -> viewBinding.image.performClick()

            else -> {}
        }
    }

    /**
     * 遍历集合，从当前位置向下开始查找。查找到未翻牌的设置当前状态，开始摇摆。
     */
    private fun flopNext(currentData: FlopData) {
        // Returns without doing anything once every card is flipped.
        if (items.any { !it.flopped }) {
            // The search wraps around. With 4 items and the current card at index 3, the next
            // position is 0. If card 0 is flipped, the search recurses from 0 and checks index 1.
            val nextPosition =
                if (items.indexOf(currentData) == items.size - 1) {
                    0
                } else {
                    items.indexOf(currentData) + 1
                }
            // Cards that are already flipped or still running their flip animation are passed
            // over.
            if (items[nextPosition].flopped || items[nextPosition].flopAnimStatus == FlopState.RUNNING) {
                flopNext(items[nextPosition])
            } else {
                items[nextPosition].flopAnimStatus = FlopState.STANDBY
                // The rebind runs bindItem again, which reads STANDBY and starts that card's
                // wobble.
                notifyItemChanged(nextPosition)
            }
        }
    }


    override fun inflateBinding(parent: ViewGroup, viewType: Int): ImageItemBinding {
        return ImageItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    fun startFirstItem() {
        if (!started) {
            started = true
            if (items.isNotEmpty()) {
                items[0].flopAnimStatus = FlopState.STANDBY
                notifyItemChanged(0)
            }
        }
    }

    // region 伴生对象
    companion object {
        /**
         * 翻牌动画
         */
        private fun playFlopAnimation(
            viewBinding: ImageItemBinding,
            data: FlopData,
            adapter: FlopAdapter,
            view: View
        ) {
            // The flip runs as four steps that play one after another. Step one animates the
            // property named by StringCipher.decrypt from 0 to 720 over 1100 ms, then the card
            // grows, turns again and shrinks, for 2650 ms in all.
            val animator1 = ObjectAnimator.ofFloat(
                viewBinding.image,
                StringCipher.decrypt("", ""),
                0f, 720f
            )
            //给第一个动画指定执行的时常
            animator1.duration = 1100
            //设置第二个动画
            val animator2 = ValueAnimator.ofFloat(1.00f, 1.12f)
            //给第二个动画指定执行的时常
            animator2.duration = 500
            //第二个设置完成后在设置动画的更新监听
            animator2.addUpdateListener { animation ->
                onScaleUpUpdate(viewBinding, animation)
            }
            //设置第三个动画
            val animator3 = ObjectAnimator.ofFloat(
                viewBinding.image,
                StringCipher.decrypt("", ""),
                0f, -360f
            )
            //第三个动画的持续时常
            animator3.duration = 550
            animator3.addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(p0: Animator) {
                }

                // The opened image is swapped in only after the third step, partway through the
                // flip.
                override fun onAnimationEnd(p0: Animator) {
                    //执行到第三个动画完成之后设置翻开后的图片
                    viewBinding.image.setImageResource(R.drawable.flop_card_opened)
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })

            //设置第四个动画
            val animator4 = ValueAnimator.ofFloat(1.12f, 1.00f)
            //第四个动画的持续时常
            animator4.duration = 500
            animator4.addUpdateListener { animation ->
                onScaleDownUpdate(viewBinding, animation)
            }
            //创建动画集合
            val animatorSet = AnimatorSet()
            //让集合里面的动画按添加的顺序执行
            animatorSet.playSequentially(animator1, animator2, animator3, animator4)
            animatorSet.start()
            // The wobble is cancelled after the flip set starts, and scale and rotation are reset
            // to 1, 1 and 0 so the flip begins from the card's rest pose.
            data.flopAnim?.cancel()
            viewBinding.image.scaleX = 1f
            viewBinding.image.scaleY = 1f
            viewBinding.image.rotation = 0f
            // RUNNING makes flopNext skip this card while its flip plays.
            data.flopAnimStatus = FlopState.RUNNING
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    //翻牌动画结束，设置翻牌状态。设置 Data 数据的翻牌状态，通知状态改变
                    data.flopped = true
                    data.flopAnimStatus = FlopState.STILLNESS
                    viewBinding.image.isEnabled = false
                    // The listener gets the card's current position, or -1 if the item is no
                    // longer in items.
                    adapter.flopListener.onIndexSelected(adapter.items.indexOf(data))
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}
            })

        }

        /**
         * 更新缩小动画
         */
        private fun onScaleDownUpdate(viewBinding: ImageItemBinding, animation: ValueAnimator) {
            //获取动画当前的值
            val value = animation.animatedValue as Float
            //为属性动画绑定值
            viewBinding.image.scaleX = value
            viewBinding.image.scaleY = value
        }

        /**
         * 更新放大动画
         */
        private fun onScaleUpUpdate(viewBinding: ImageItemBinding, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            viewBinding.image.scaleX = value
            viewBinding.image.scaleY = value
        }
    }
    // endregion


}
