package app.train

data class TrainResponse(
    val validateMessagesShowId: String,
    val status: Boolean,
    val httpstatus: Int,
    val data: TrainDataWrapper
)

/** The stop-list reply as parseTicketResult names it. */
typealias TicketResult = TrainResponse
