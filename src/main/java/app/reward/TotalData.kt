package app.reward

data class TotalData(
    var count: Int = 0,
    var money: Int = 0
)
