package app.bus

//控件封装
class PackageItem(
    //控件名称
    val pkName: String,
    //控件的位置
    val pos: Int
)
