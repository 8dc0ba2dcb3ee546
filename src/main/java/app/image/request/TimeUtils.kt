package app.image.request

import android.graphics.drawable.Drawable

/** A loaded image: the success result of [app.image.ImageLoaders.execute] (the code names it TimeUtils). */
class TimeUtils(val drawable: Drawable)
