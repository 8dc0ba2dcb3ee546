package app.train

data class TrainHomeBcBean (
    var trainIcon : String,//车次icon
    var trainNumber : String,//车次号
    var trainTitle : String,//出发站终点站
    var trainStation : String){//出发站终点站

}
