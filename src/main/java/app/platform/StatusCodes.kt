package app.platform

/** Result codes the ad reports carry beside 1 (success): a failed request, a failed render. */
enum class StatusCodes(val status: Int) {
    AD_REQUEST_FAILURE(2),
    AD_RENDER_FAILURE(3)
}
