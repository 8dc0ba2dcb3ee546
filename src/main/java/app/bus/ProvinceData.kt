/*
 * Holds a province name with a nullable list of cities, any of which may be null.
 */
package app.bus

data class ProvinceData(val provinceName: String, val cityList: List<CityData?>?)
