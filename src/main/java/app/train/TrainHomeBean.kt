package app.train

data class TrainHomeBean(
    val trainIcon: String,//列车icon
    val trainTitle: String,//列车站点标题
    val trainDesc: String,//昨天、今天、明天、其他星期
    val trainTip1: String,//时间+日期
    val trainTip2: String,//上车-下车
    val trainUrl : String //website
)
