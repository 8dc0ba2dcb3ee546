/*
 * Holds the two city lists CityListParser.parse fills from one document.
 */
package app.train

data class CityLists(
    val hotRecommendList: List<CityItem>,
    val indexedCityList: List<CityItem>,
)
