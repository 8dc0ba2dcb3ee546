/*
 * Wraps a list of route stops and also exposes it as routes.
 */
package app.train

data class TrainDataWrapper(val data: List<RouteStop>) {
    val routes: List<RouteStop> get() = data
}
