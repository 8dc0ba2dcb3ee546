package app.config

/** Set on a [BaseViewBindingDialogFragment] by its host; the first commit calls no member on it. */
interface AffirmListener
