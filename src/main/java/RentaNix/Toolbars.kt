package RentaNix

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import neo.android.ctscroge.tjb.R

/** The browser screens' title bar: a back arrow that steps the screen back. */
fun Toolbar.setupToolbar() {
    setNavigationIcon(R.drawable.abc_ic_ab_back_material)
    setNavigationOnClickListener { (context as? Activity)?.onBackPressed() }
}

fun Toolbar.setup() = setupToolbar()

fun Toolbar.reset() = setupToolbar()

fun Toolbar.init() = setupToolbar()
