/*
 * A horizontal bar whose only child is a centred 17sp title filling it. It takes no taps until
 * refresh or showBackButton installs the listener; after that, a tap anywhere finishes the
 * activity found by unwrapping the view's context.
 */
package com.mob.ui.solnerel

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The player's title bar: the track title; tapping the bar closes the screen. */
class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 17f
        setTextColor(0xFF212121.toInt())
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Binds the bar to the screen it sits on. */
    fun refresh() {
        // The activity is looked up at tap time, and a context with no Activity underneath makes
        // the tap do nothing. Calling this again only replaces the listener.
        setOnClickListener { findActivity(context)?.finish() }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    // The forms a page's toolbar is set by: a title resource, and the tap that closes the screen
    fun setTitle(resId: Int) = setTitle(context.getText(resId))
    fun showBackButton() = refresh()

    /**
     * Walks ContextWrapper base contexts until an Activity turns up, so a themed wrapper yields
     * its activity; an application context ends at null.
     */
    private fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
