package app.train

data class TrainDataWrapper(val data: List<RouteStop>)
