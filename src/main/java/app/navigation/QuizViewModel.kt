package app.navigation

/**
 * WeChat's answer to a sign-in request, as wxapi.WXEntryActivity posts it on the event bus
 * (key: this class's name) to the screens that wait for it.
 */
data class QuizViewModel(
    val type: String?,
    val errCode: Int,
    val code: String?,
    val state: String?
)
