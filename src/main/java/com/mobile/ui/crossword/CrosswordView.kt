/*
 * Builds two words as crossing lines of letter cells in a square grid four cells per side.
 * setWords must run first: it creates one TextView per letter, finds the first letter the words
 * share, puts a pulsing crossing cell in its place and stores its coordinates in crossX and
 * crossY. onLayout then finds cells by resource ids resolved through CellIds.idName and places
 * them in row crossY, in column crossX and at the crossing. showRightAnswer colours cells in waves
 * spreading out from the crossing and then notifies answerRightListener, while animateCrossCell
 * shakes the crossing cell.
 */
package com.mobile.ui.crossword

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.TextView
import animation.ShakeAnimator
import cells.CellIds
import logging.Logger
import app.text2.StringDecoder as Strings
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CrosswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Callback that showRightAnswer fires once its wave animation delay has passed.
     */
    interface OnAnswerRightAnimEndListener {
        fun onAnswerRightAnimEnd()
    }

    /**
     * Builds one letter cell showing textStr, with its colour from Strings.decode and its font
     * size and background from resources. It is measured here at exactly the cell size in both
     * directions because onMeasure never measures children.
     */
    private fun createLetterView(textStr: String): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            text = textStr
            setIncludeFontPadding(false)
            setTextColor(Color.parseColor(Strings.decode("", "")))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.letter_text_size)
            )
            background = resources.getDrawable(R.drawable.letter_cell_bg, null)
            clipToPadding = false
            clipChildren = false
            gravity = Gravity.CENTER
            measure(
                MeasureSpec.makeMeasureSpec(getCellSize().toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getCellSize().toInt(), MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Builds the crossing cell shown before an answer is given. Its background is a DotsDrawable
     * started at once, it has no text until showRightAnswer sets one, and it is measured at the
     * cell size like a letter cell.
     */
    private fun createPulsingView(): TextView {
        return TextView(context).apply {
            val dots = DotsDrawable(context)
            background = dots
            dots.start()
            setIncludeFontPadding(false)
            setTextColor(Color.parseColor(Strings.decode("", "")))
            clipToPadding = false
            clipChildren = false
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.letter_text_size)
            )
            gravity = Gravity.CENTER
            measure(
                MeasureSpec.makeMeasureSpec(getCellSize().toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getCellSize().toInt(), MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Both sizes are read in pixels from dimension resources on every call, and one grid step is
     * size plus gap. For example, 40 px cells and 4 px gaps put index 2 at 88 px.
     */
    private fun getCellGap() =
        resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.cell_gap)
    private fun getCellSize() =
        resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.cell_size)
    /**
     * Column and row of the crossing cell: crossX is the index in word1 and crossY the index in
     * word0 of the first shared letter. Both are -1 until setWords finds one.
     */
    private var crossX: Int = -1
    private var crossY: Int = -1
    /**
     * The shared letter as a one-character string, written only when setWords finds the crossing.
     */
    var crossLetter: String = ""
        private set
    /**
     * Called by showRightAnswer after its waves; it can be set directly or through
     * setOnAnswerRightAnimEndListener.
     */
    var answerRightListener: OnAnswerRightAnimEndListener? = null

    fun setOnAnswerRightAnimEndListener(onAnswerRightAnimEndListener: OnAnswerRightAnimEndListener) {
        answerRightListener = onAnswerRightAnimEndListener
    }

    /**
     * Marks the crossing cell as right and shows answer in it, then runs the waves in scope, so
     * cancelling scope stops the animation and the callback.
     */
    fun showRightAnswer(answer: String, scope:CoroutineScope) {
        val animTextView = (findViewById<TextView>(R.id.cross_cell))
        animTextView.apply {
            background = resources.getDrawable(R.drawable.right_cell_bg, null)
            text = answer
        }
        // number of waves needed to reach the farthest cell from the crossing
        val max = listOf(crossX-0, abs(crossX-3),crossY-0, abs(crossY-3)).sortedDescending().get(0)
        scope.launch { // Вызов функции suspend внутри корутины
            // With crossX 0 and crossY 2 the candidates are 0, 3, 2 and 1, so max is 3 and four
            // waves run, wave 0 being the crossing cell alone.
            for (i in 0..max){
                val allView = arrayListOf<View>()
                if (i==0){
                    val animTextView = (findViewById<View>(R.id.cross_cell))
                    allView.add(animTextView)
                } else {
                    // Each later wave looks up four cells at distance i, up and down from crossY
                    // and left and right from crossX. Cells that are not found are skipped, so
                    // waves near an edge animate fewer cells.
                    var view = findViewById<View?>(
                        resources.getIdentifier(
                            CellIds.idName("", crossY - i),
                            Strings.decode("", ""),
                            context.packageName
                        )
                    )
                    if (view!=null){
                        allView.add(view)
                    }
                    view =  findViewById<View?>(
                        resources.getIdentifier(
                            CellIds.idName("", crossY + i),
                            Strings.decode("", ""),
                            context.packageName
                        )
                    )
                    if (view!=null){
                        allView.add(view)
                    }
                    view = findViewById<View?>(
                        resources.getIdentifier(
                            CellIds.idName("", crossX - i),
                            Strings.decode("", ""),
                            context.packageName
                        )
                    )
                    if (view!=null){
                        allView.add(view)
                    }
                    view = findViewById<View?>(
                        resources.getIdentifier(
                            CellIds.idName("", crossX + i),
                            Strings.decode("", ""),
                            context.packageName
                        )
                    )
                    if (view!=null){
                        allView.add(view)
                    }
                }
                // Every cell in the wave gets the right background and a 300 ms bounce from scale
                // 1 to 1.2 and back. The animators are not awaited, so neighbouring waves overlap.
                for (animView in allView){
                    animView.background = resources.getDrawable(R.drawable.right_cell_bg, null)
                    ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        duration = 300
                        interpolator = BounceInterpolator()
                        addUpdateListener {
                            animView.scaleX = animatedValue as Float
                            animView.scaleY = animatedValue as Float
                        }
                    }.start()
                }
                // The 150 ms pause between waves is what makes the colour spread outward from the
                // crossing.
                delay(150)
            }
            // This child coroutine starts after the last wave and waits (max-1)*300 ms before
            // calling the listener. With max 3 that is 600 ms after the loop's four 150 ms pauses,
            // about 1200 ms after the first wave.
            scope.launch {
                delay((max-1)*300L)
                answerRightListener?.onAnswerRightAnimEnd()
            }

        }



    }

    /**
     * Shakes the crossing cell horizontally; it relies on setWords having added a view with id
     * cross_cell.
     */
    fun animateCrossCell() {
        val view = findViewById<View>(R.id.cross_cell)
        ShakeAnimator.horizontalShake(view).start()
    }

    /**
     * Rebuilds every cell: all children are removed and the crossing is reset, so the previous
     * pair leaves no views behind.
     */
    fun setWords(word0: String, word1: String) {
        removeAllViews()
        crossX = -1
        crossY = -1
        var crossWrittenFlag = false
        // The inner scan over word1 runs only while crossX is still negative. Word1 letters are
        // added only when letter1 is 0, so word1 is laid down during the first pass only.
        for (letter1 in word0.indices) {
            if (crossX<0){
                for (letter2 in word1.indices){
                    // the first shared letter becomes the crossing cell
                    if (word0[letter1] ==  word1[letter2] && !crossWrittenFlag) {
                        crossWrittenFlag = true
                        crossLetter = "${word0[letter1]}"
                        // Example: for word0 CATS and word1 TOPS the first match is word0 index 2
                        // and word1 index 0, giving crossX 0 and crossY 2.
                        crossX = letter2
                        crossY = letter1
                        createPulsingView().apply {
                            id = R.id.cross_cell
                            Logger.log("${word0[letter1]}$crossX$crossY")
                            addView(this)
                        }
                        // If the match comes after the first pass, that pass already added word1's
                        // letter at letter2. Removing it leaves the pulsing cell as the only view
                        // for that square.
                        val crossLetterTV = findViewById<View?>(resources.getIdentifier(
                            CellIds.idName("", letter2),
                            Strings.decode("", ""),
                            context.packageName
                        ))
                        removeView(crossLetterTV)
                    } else {
                        // Non-matching word1 letters are added on the first pass only. This also
                        // covers letters after a match found while letter1 is 0, since
                        // crossWrittenFlag then routes them here.
                        if (letter1==0){
                            createLetterView("${word1[letter2]}").apply {
                                id = resources.getIdentifier(
                                    CellIds.idName("", letter2),
                                    Strings.decode("", ""),
                                    context.packageName
                                )
                                addView(this)
                                Logger.log("${word1[letter2]}")

                            }
                        }
                    }
                }
            }



            // The word0 letter at the crossing is skipped because the pulsing cell already stands
            // in its place.
            if (crossY==letter1) continue

            createLetterView("${word0[letter1]}").apply {
                id = resources.getIdentifier(
                    CellIds.idName("", letter1),
                    Strings.decode("", ""),
                    context.packageName
                )
                addView(this)
                Logger.log("${word0[letter1]}")

            }

        }

        // The children were added without being placed, so a new layout pass is requested to
        // position them.
        requestLayout()
    }

    /**
     * Positions come from indices, not from child order. The first loop puts cell i in row crossY
     * at column i, and the second puts cell i in column crossX at row i, each step being cell size
     * plus gap.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until 4) {
            val leftView = findViewById<View?>(
                resources.getIdentifier(
                    CellIds.idName("", i),
                    Strings.decode("", ""),
                    context.packageName
                )
            )
            if (leftView == null) continue
            val xPos =
                i * (getCellSize() + getCellGap())
            val yPos =
                crossY* (getCellSize() + getCellGap())
            leftView.layout(
                xPos.toInt(),
                yPos.toInt(),
                (xPos + getCellSize()).toInt(),
                (yPos + getCellSize()).toInt()
            )
        }

        for (i in 0 until 4) {
            val topView = findViewById<View?>(
                resources.getIdentifier(
                    CellIds.idName("", i),
                    Strings.decode("", ""),
                    context.packageName
                )
            )

            if (topView == null) continue

            val xPos =
                crossX * (getCellSize() + getCellGap())
            val yPos =
                (i) * (getCellSize() + getCellGap())

            topView.layout(
                xPos.toInt(),
                yPos.toInt(),
                (xPos + getCellSize()).toInt(),
                (yPos + getCellSize()).toInt()
            )
        }
        // The crossing cell goes at column crossX and row crossY. With 40 px cells, 4 px gaps,
        // crossX 0 and crossY 2, its bounds are left 0, top 88, right 40 and bottom 128.
        findViewById<View?>(R.id.cross_cell)?.let {

            val xPos =
                crossX * (getCellSize() + getCellGap())
            val yPos =
                crossY * (getCellSize() + getCellGap())
            it.layout(
                xPos.toInt(),
                yPos.toInt(),
                (xPos + getCellSize()).toInt(),
                (yPos + getCellSize()).toInt()
            )
        }

    }

    /**
     * The requested specs are ignored, and the view is always a square of four cells and three
     * gaps. For example, 4*40 + 3*4 = 172 px with 40 px cells and 4 px gaps.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side =
            ((getCellSize() * 4f) + (getCellGap() * 3f)).toInt()
        setMeasuredDimension(side, side)
    }
}
