package app.ui

import app.permission.ToastUtils

/** Where the POI search finds the app's toasts. */
object ToastHost {
    val toastUtils: ToastUtils get() = ToastUtils
}
