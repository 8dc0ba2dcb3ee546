/*
 * Wraps a nullable list of possibly null DatasDTO entries, which items returns unchanged.
 */
package app.bus

data class DataDTO(
    val dataList: List<DatasDTO?>?
) {
    val items: List<DatasDTO?>? get() = dataList
}
