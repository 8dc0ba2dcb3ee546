package app.bus

data class DataDTO(
    val dataList: List<DatasDTO>?
)
