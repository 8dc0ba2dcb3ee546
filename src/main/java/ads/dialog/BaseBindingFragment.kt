package ads.dialog

/** The binding fragment the ads/dialog helpers work for, under the name they use: app.config's base, any binding. */
typealias BaseBindingFragment = app.config.BaseBindingFragment<*>

/** The fragment's view binding, as the helpers read it. */
fun BaseBindingFragment.getBindingOf() = binding
