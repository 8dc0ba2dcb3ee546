package app.train

/** A city or station (name, code) as the city-list parser reads it: the picker's TrainStationDateBean. */
typealias CityItem = TrainStationDateBean
