/*
 * Shows a nine-cell prize grid and animates a highlight around its outer ring so that it stops on
 * the cell holding the drawn amount. The init block fills cashList, one entry per grid cell.
 * startDraw maps the amount to a grid cell and then to a position in slotOrder, and runs a
 * ValueAnimator whose updates write the current cell into selectedIndex. When the animation ends,
 * the callback's onDrawFinished runs.
 */
package app.luckydraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.view.animation.AccelerateDecelerateInterpolator
import app.config.BaseViewModel
import app.progress2.ActionCallback
import kotlinx.coroutines.flow.MutableStateFlow

class LuckyDrawViewModel(
    application: Application
) : BaseViewModel(application) {
    // 九宫格外圈按顺时针排列的格子下标（4 为中心格）
    private val slotOrder = listOf(0, 1, 2, 5, 8, 7, 6, 3)
    /**
     * The list index is the grid cell (0–8, row by row), so slotOrder entries index straight into
     * it.
     */
    private val _cashList = MutableStateFlow<List<LuckyDrawWithdrawData>>(ArrayList())
    val cashList = _cashList
    /**
     * -1 means no cell is highlighted until the first animation frame arrives.
     */
    private val _selectedIndex = MutableStateFlow(-1)
    val selectedIndex = _selectedIndex

    /**
     * Cell 4 is the disabled centre, and cells 2 and 8 both hold 0, which is why startDraw's zero
     * branch picks between those two.
     */
    init {
        val itemList = mutableListOf<LuckyDrawWithdrawData>()
        itemList.add(0, LuckyDrawWithdrawData(2000, true))
        itemList.add(1, LuckyDrawWithdrawData(100, true))
        itemList.add(2, LuckyDrawWithdrawData(0, true))
        itemList.add(3, LuckyDrawWithdrawData(30, true))
        itemList.add(4, LuckyDrawWithdrawData(0, false))
        itemList.add(5, LuckyDrawWithdrawData(200, true))
        itemList.add(6, LuckyDrawWithdrawData(300, true))
        itemList.add(7, LuckyDrawWithdrawData(1000, true))
        itemList.add(8, LuckyDrawWithdrawData(0, true))
        _cashList.value = itemList
    }

    fun prepareDraw(endCashNum: Int) {
    }

    fun startDraw(endCashNum: Int, luckyDrawCallback: ActionCallback) {
        // The result is a position in slotOrder, not a grid cell.
        val targetCash = if (endCashNum == 0) {
            // 金额为 0 时随机选取一个 0 金额的格子
            listOf(2, 8).random()
        } else {
            // Nonzero amounts appear once each, so the first match is the only match.
            cashList.value.indexOfFirst { it.cashNum == endCashNum }
        }.let {
            slotOrder.indexOf(it)
        }
        // For 200: the grid cell is 5 and its ring position is 3. The end value is 8 * 4 + 3 = 35,
        // which is four laps plus the offset.
        val animator = ValueAnimator.ofInt(slotOrder.size * 4 + targetCash)
        animator.addUpdateListener { animation ->
            updateSelectedSlot(animation)
        }
        // Accelerate-decelerate makes the highlight speed up and then slow into its stop over the
        // 4 seconds.
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 4000
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Only the end event reports back, so a cancelled animation never calls
            // onDrawFinished.
            override fun onAnimationEnd(animation: Animator) {
                luckyDrawCallback.onDrawFinished()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    private fun updateSelectedSlot(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // The value modulo 8 gives the ring position, which slotOrder turns into a grid cell, e.g.
        // 35 % 8 = 3 → cell 5.
        selectedIndex.value = slotOrder[value % slotOrder.size]
    }

}
