package app.train

/** The train-number lookup's answer: the matching trains, whether the lookup succeeded, its message. */
data class TrainStopListBean(
    val stops: List<TimeTableResultBean>,
    val success: Boolean,
    val message: String,
)
