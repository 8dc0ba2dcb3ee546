package app.bus

/** A banner of the flight search form: its picture, its title and the page it opens (id). */
data class BannerItem(val image: Int, val title: String, val id: String)

/** The banner as the banner list and its click listener name it. */
typealias LinkItem = BannerItem
