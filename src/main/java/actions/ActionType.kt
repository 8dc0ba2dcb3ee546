package actions

/** An ad action as the reward report (RewardAdReportDot acttype) and the ad SDK's event report name it. */
enum class ActionType(private val typeCode: Int) {
    LOAD(1), LOADED(2), SHOW(3), CLICK(4), CLOSE(5);

    fun getTypeCode() = typeCode
}
