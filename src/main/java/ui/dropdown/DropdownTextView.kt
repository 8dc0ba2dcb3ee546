/*
 * A text view that opens a RecyclerView inside a PopupWindow anchored below itself when a touch is
 * released, and closes it on the next release or on an outside touch. XML attributes set the row
 * height, the height cap, the collapsed and expanded backgrounds, and an optional arrow drawable
 * animated on open and close. A DropdownAdapter must be given through setAdapter. The popup's
 * width follows the measured width, and its height is the row height times the item count. Both
 * selectItem and applySelection store the position, pass it to the adapter and recompute the popup
 * height; only selectItem closes the popup.
 */
package ui.dropdown

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text2.StringDecoder
import neo.android.tjb.R

class DropdownTextView<DataType> : AppCompatTextView {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrRes: AttributeSet?) : super(context, attrRes) {
        init(context, attrRes)
    }

    constructor(context: Context, attrRes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrRes,
        defStyleAttr
    ) {
        init(context, attrRes)
    }

    /**
     * The RecyclerView must be created before the PopupWindow, which uses it as its content view.
     * The popup background is read first so that createPopupWindow can apply it.
     */
    private fun init(context: Context, attrRes: AttributeSet?) {
        showing = true
        val ta = context.obtainStyledAttributes(attrRes, R.styleable.DropdownTextView)
        // getLayoutDimension accepts either a dimension or a layout constant, and falls back to
        // WRAP_CONTENT.
        itemHeight =
            ta.getLayoutDimension(R.styleable.DropdownTextView_itemHeight, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The WRAP_CONTENT default marks "no cap" in computeListHeight.
        maxHeight = ta.getDimensionPixelSize(
            R.styleable.DropdownTextView_maxHeight,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A value of -1 means no resource was given, so show and dismiss leave the background
        // alone.
        collapsedBackgroundRes = ta.getResourceId(R.styleable.DropdownTextView_collapsedBackground, -1)
        expandedBackgroundRes = ta.getResourceId(R.styleable.DropdownTextView_expandedBackground, -1)

        if (ta.hasValue(R.styleable.DropdownTextView_popupBackground)) popupBackground =
            ta.getDrawable(R.styleable.DropdownTextView_popupBackground)
        if (ta.hasValue(R.styleable.DropdownTextView_arrowDrawable)) {
            arrowDrawable = ta.getDrawable(R.styleable.DropdownTextView_arrowDrawable)
            // The arrow goes in the end slot at its intrinsic size.
            setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        }
        arrowAnimationEnabled = ta.getBoolean(R.styleable.DropdownTextView_arrowAnimationEnabled, false)
        ta.recycle()

        recyclerView = createRecyclerView(context)
        popupWindow = createPopupWindow(context)
    }

    private var arrowDrawable: Drawable? = null
    private var popupBackground: Drawable? = null

    lateinit var recyclerView: RecyclerView
    lateinit var popupWindow: PopupWindow

    private var itemHeight = 0
    private var maxHeight: Int = 0

    /**
     * This runs however the popup closes, including an outside touch, so the arrow and background
     * revert even when dismiss() was not called.
     */
    private val dismissListener = PopupWindow.OnDismissListener { handleDismiss(this) }
    private fun handleDismiss(view: DropdownTextView<DataType>) {
        if (view.noAnimation) return
        view.animateArrow(false)
        if (view.collapsedBackgroundRes != -1) {
            view.setBackgroundResource(view.collapsedBackgroundRes)
        }
    }


    private var noAnimation = false
    private var arrowAnimationEnabled = false

    @SuppressLint("ObjectAnimatorBinding")
    private fun animateArrow(rotateUp: Boolean) {
        // Opening animates the value from 0 to 10000 and closing animates it back. Without an
        // arrow drawable this does nothing.
        val magNumEnd = if (rotateUp) 10000 else 0
        val magNumStart = if (rotateUp) 0 else 10000
        arrowDrawable?.let { drawable ->
            ObjectAnimator.ofInt(drawable, StringDecoder.decode("", ""), magNumStart, magNumEnd)
                .start()
        }
    }

    /**
     * With itemHeight 48, 10 items and maxHeight 300, the total is 480, capped to 300. If
     * maxHeight is WRAP_CONTENT, the result is WRAP_CONTENT.
     */
    private fun computeListHeight(): Int {
        val count = adapter?.itemCount ?: 0
        val total = itemHeight * count
        return if (maxHeight != ViewGroup.LayoutParams.WRAP_CONTENT) total.coerceAtMost(maxHeight) else ViewGroup.LayoutParams.WRAP_CONTENT
    }


    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * The view keeps its own reference for item counts and selection, and binds the same adapter
     * to the list.
     */
    fun setAdapter(adapter: DropdownAdapter<DataType, *>) {
        this.adapter = adapter
        recyclerView.adapter = adapter
    }

    private var adapter: DropdownAdapter<DataType, *>? = null
    private var collapsedBackgroundRes = -1
    private var expandedBackgroundRes = -1

    var selectedPosition = -1;private set

    private fun createRecyclerView(context: Context) =
        RecyclerView(context).apply {
            overScrollMode = OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

    /**
     * An outside touch dismisses the popup, and being focusable lets it take input while shown.
     */
    private fun createPopupWindow(context: Context) =
        PopupWindow(context).apply {
            contentView = recyclerView
            isOutsideTouchable = true
            isFocusable = true
            setOnDismissListener(dismissListener)
            popupBackground?.let { setBackgroundDrawable(it) }
        }

    private fun show() {
        // With no adapter or no items, nothing opens and the background and arrow stay as they
        // are.
        if ((adapter?.itemCount ?: 0) <= 0) return
        if (expandedBackgroundRes != -1) setBackgroundResource(expandedBackgroundRes)

        if (!noAnimation) animateArrow(true)
        showing = true
        popupWindow.showAsDropDown(this)
    }

    private fun dismiss() {
        if (collapsedBackgroundRes != -1) setBackgroundResource(collapsedBackgroundRes)
        if (!noAnimation) animateArrow(false)
        popupWindow.dismiss()
    }

    var showing = true
        private set

    /**
     * The position is stored unchecked. The popup closes before the adapter rebinds, and the
     * height is recomputed from the current item count.
     */
    fun selectItem(title: String?, position: Int) {
        selectedPosition = position
        text = title
        dismiss()
        adapter?.updateSelection(position)
        updatePopupHeight()
    }

    private fun updatePopupHeight() {
        popupWindow.height = computeListHeight()
    }

    /**
     * This does the same bookkeeping as selectItem but leaves the popup open or closed as it is.
     */
    fun applySelection(position: Int, title: String) {
        selectedPosition = position
        adapter?.updateSelection(position)
        text = title
        updatePopupHeight()
    }


    /**
     * This uses the raw stored index, not the getItem2 shift. It returns null when there is no
     * adapter, no selection (-1) or the index is out of range.
     */
    fun getSelectedItem() = adapter?.getItemSafe(selectedPosition)

    /**
     * The popup matches the width spec's size, and its height is recomputed on every measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        popupWindow.width = MeasureSpec.getSize(widthMeasureSpec)
        popupWindow.height = computeListHeight()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The popup toggles only on ACTION_UP while the view is enabled and clickable. super still
        // runs, so normal click handling continues.
        if (event?.action == MotionEvent.ACTION_UP && isEnabled && isClickable) {
            if (!popupWindow.isShowing) show()
            else dismiss()
        }
        return super.onTouchEvent(event)
    }


}
