/*
 * Gives DatasDTO, DataDTO, BusStop and LineInStationBean the names other code uses. These are
 * aliases, not new types, so values pass between the names without conversion.
 */
package app.bus

/** One POI of the search reply (the reply's fields: address, category, city, district, lat, lng, province, tel, title). */
typealias PoiInfo = DatasDTO

/** The reply's data node: the POI list. */
typealias PoiList = DataDTO

/** A place with a name, address, city and coordinates, as the POI lists, the map sheet and the copy lists show it. */
typealias PoiResultData = BusStop
typealias PoiItem = BusStop
typealias BusItem = BusStop
typealias Bus = BusStop
typealias Place = BusStop

/** A bus line through a stop (name, first and last stop). */
typealias BusLineBean = LineInStationBean
