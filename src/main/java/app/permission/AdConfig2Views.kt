package app.permission

import android.view.View

/** The show/hide helpers in the form `AdConfig2.setInvisible(view)` that adapters and screens call. */
fun AdConfig2.setInvisible(view: View?) = view.setInvisible()

fun AdConfig2.setGone(view: View?) = view.setGone()

fun AdConfig2.show(view: View?) = view.show()

/** The form `ToastHelper.show("", "", AdConfig2.instance)` passes as the toast's owner. */
val AdConfig2.instance: AdConfig2 get() = this

/** The permission-hint checks under the names PoiSearchActivity calls. */
fun AdConfig2.hasRequestedPermissionBefore(): Boolean = hasAskedBefore()

fun AdConfig2.isPermissionRequestCooldownPassed(permission: String): Boolean = isRequestCooldownElapsed(permission)
