/*
 * Holds a response whose data parseTrainPageDateBean parses into a TrainResultBean.
 */
package app.train

data class TrainPageDateBean(
    val httpStatus: Int,
    val data: TrainResultBean,
    val messages: String,
    val status: Boolean
)
