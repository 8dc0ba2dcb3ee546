package app.ui

import app.conduct.AppContext
import app.permission.ToastUtils

/** Shows [text] as a short toast, in the form WithdrawDialog calls on the app context. */
fun AppContext.showToast(text: String?) = ToastUtils.showToast(text)
