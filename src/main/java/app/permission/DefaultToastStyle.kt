package app.permission

/** The plain style a page passes to [ToastUtils.showToast] as the toast's owner. */
object DefaultToastStyle {
    val instance: DefaultToastStyle get() = this
}
