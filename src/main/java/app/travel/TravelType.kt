package app.travel

/** Which tickets a search is for; the picker and the result list get it as an extra (travelName). */
enum class TravelType {
    AIRCRAFT, TRAIN;

    val travelName: String get() = name

    companion object {
        @JvmStatic
        fun isValidTravelName(travelName: String?): Boolean = values().any { it.travelName == travelName }

        /** The result screen's check for the search that lists flights (its flight header, adapter and date). */
        @JvmStatic
        fun isTrain(travelName: String?): Boolean = AIRCRAFT.travelName == travelName
    }
}
