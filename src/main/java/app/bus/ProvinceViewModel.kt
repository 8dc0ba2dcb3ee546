/*
 * Supplies a fixed list of four PlaneHomeBean entries. Each entry is built from a drawable
 * resource and two strings decoded by StringDecoder, and the list is created once per view-model
 * instance.
 */
package app.bus

import android.app.Application
import app.config.BaseViewModel
import app.text2.StringDecoder
import neo.android.ctscroge.tjb.R

class ProvinceViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Exposed as a mutable ArrayList, so callers can change the list in place.
     */
    val items = arrayListOf(
        PlaneHomeBean(
            R.drawable.CC470yyy3yy,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ),

        PlaneHomeBean(
            R.drawable.Cb0C370bbbb,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ),

        PlaneHomeBean(
            R.drawable.CCf7fff446f, StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ),
        PlaneHomeBean(
            R.drawable.CC177u3uuuu,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ),
    )

}
