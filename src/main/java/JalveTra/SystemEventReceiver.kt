package JalveTra

import android.content.Context

/** Started once the SDKs are up (AppInitializer): system events go to [NotificationDistribute]. */
object SystemEventReceiver {
    fun register(context: Context) = SystemEvents.register(context, NotificationDistribute)
}
