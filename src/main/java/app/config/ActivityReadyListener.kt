package app.config

import androidx.fragment.app.FragmentActivity

fun interface ActivityReadyListener {
    fun onActivityReady(activity: FragmentActivity)
}
