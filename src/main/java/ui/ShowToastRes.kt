package ui

import app.permission.ToastUtils

/** Shows the string resource this id names as a toast (`R.string.x.showToastRes()`). */
fun Int.showToastRes() = ToastUtils.showToastRes(this)
