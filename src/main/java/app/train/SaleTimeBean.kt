/*
 * Immutable pair of time and stations strings; unlike RealTrainBean, it is not Serializable.
 */
package app.train

data class SaleTimeBean(

    val time: String,

    val stations: String

)
