/*
 * Holds a read-only list of four banner entries in an Application-scoped view model, each pairing
 * a drawable resource with two strings read through Strings.decode.
 */
package app.bus

import android.app.Application
import app.config.BaseViewModel
import app.text2.StringDecoder as Strings
import neo.android.ctscroge.tjb.R

class BannerViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Built once per view model instance, in the order banner_first to banner_fourth.
     */
    val banners = listOf(
        BannerItem(
            R.drawable.banner_first,
            Strings.decode("",""),
            Strings.decode("","")
        ),

        BannerItem(
            R.drawable.banner_second,
            Strings.decode("",""),
            Strings.decode("","")
        ),

        BannerItem(
            R.drawable.banner_third,
            Strings.decode("",""),
            Strings.decode("","")
        ),

        BannerItem(
            R.drawable.banner_fourth,
            Strings.decode("",""),
            Strings.decode("","")
        )
    )
}
