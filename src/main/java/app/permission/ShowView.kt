package app.permission

import android.view.View

/** The form `show(view)` WalletListAdapter calls for [View.show]. */
fun show(view: View?) = view.show()
