package app.train

// ------------------------------------------------------------------
//                        业务数据模型 (Models)
// ------------------------------------------------------------------

data class TicketDateBean(
    var week: String,
    var date: String
)
