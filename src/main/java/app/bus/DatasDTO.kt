package app.bus

data class DatasDTO(
    val address: String?, // 地址
    val category: String?, // 所属分类
    val city: String?, // 所属市
    val district: String?, // 所属区
    val lat: String?, // 纬度
    val lng: String?, // 经度
    val province: String?, // 所属省
    val tel: String?, // 电话
    val title: String? // 地址名称
)
