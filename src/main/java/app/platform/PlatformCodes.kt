package app.platform

/** Platform ids of the mediation platforms (GroMore 1001, TopOn 1002, 1003): the ads they fill come from another network, reported apart. */
object PlatformCodes {
    @JvmStatic
    fun isExtendedCode(platformId: Int): Boolean = platformId == 1001 || platformId == 1002 || platformId == 1003
}
