/*
 * Every step has an empty default body, so an implementer overrides only the steps it needs.
 */
package app.config

/** Set on a [BaseViewBindingDialogFragment] by its host; the first commit calls no member on it. */
interface AffirmListener {
    // The steps WithdrawFragment implements (as OnAffirmListener): before, on success and on failure, and the loading panel shown
    fun onAffirmPre() {}
    fun onAffirm() {}
    fun onAffirmFailed() {}
    fun onHostPanelCalled() {}
}
