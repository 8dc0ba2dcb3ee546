package app.bus

/**
 * Holds an icon resource id, a title and content text for one plane home entry.
 */
data class PlaneHomeBean(
    val planeIcon: Int,
    val planeTitle: String,
    val planeContent: String
)
