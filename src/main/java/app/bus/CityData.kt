package app.bus

data class CityData(
    val cityName: String,
    val areaList: List<String>?
)
