package app.train

/**
 * 火车票列表包装类
 */
data class TrainTicketListData(
    val list: List<TrainTicket>
)
