package app.permission

import android.view.View

/** The show/hide helpers in the form `AdConfig2.setInvisible(view)` that adapters call. */
fun AdConfig2.setInvisible(view: View?) = view.setInvisible()
