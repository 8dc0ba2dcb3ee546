package app.config

import androidx.fragment.app.FragmentActivity

fun interface ActivityDismissListener {
    fun onDismissed(activity: FragmentActivity)
}
