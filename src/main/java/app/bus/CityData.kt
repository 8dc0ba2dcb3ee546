package app.bus

data class CityData(
    val cityName: String,
    val areaList: List<String>?
)

/** The city list entry as PoiSearchViewModel names it. */
typealias CityDataSource = CityData
