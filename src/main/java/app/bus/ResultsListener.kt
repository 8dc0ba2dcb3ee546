package app.bus

// 定义结果回调接口
interface ResultsListener {
    /**
     * Delivers a list of BusItem results, which may be null, together with the page number it
     * belongs to.
     */
    fun onResultsLoaded(poiResultDataList: List<BusItem>?, page: Int)
}
