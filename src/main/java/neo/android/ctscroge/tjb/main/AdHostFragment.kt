/*
 * Sends a back press to the current tab's page only off the first tab and for a single package
 * name, which is decoded on each call.
 */
package neo.android.ctscroge.tjb.main

import app.text2.StringDecoder

/**
 * Whether the main screen hands a back press to the current tab's own page (its header bar) instead of going back to
 * the first tab: only for the package the app names (hidden), and only off the first tab.
 */
object AdHostFragment {
    fun allows(packageName: String, index: Int): Boolean =
        index > 0 && packageName == StringDecoder.decode("", "")
}
