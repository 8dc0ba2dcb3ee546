/*
 * Builds a lookup from numeric platform ids to PlatformConfig entries, pairing each id with a
 * strategy fetched from PlatformManager, and exposes seven key strings decoded once when the
 * object initializes. The map is created lazily on the first getPlatformMap or getPlatform call,
 * so PlatformManager.instance must be usable by then.
 */
package ad.platform

import ad.registry.PlatformConfig
import app.conduct.PlatformManager
import app.text2.StringDecoder as Strings

object PlatformRegistry {

    @JvmField
    val PLATFORM_KEY_FIRST: String = Strings.decrypt("", "")

    @JvmField
    val PLATFORM_KEY_SECOND: String = Strings.decrypt("", "")

    @JvmField
    val PLATFORM_KEY_THIRD: String = Strings.decrypt("", "")

    @JvmField
    val PLATFORM_KEY_FOURTH: String = Strings.decrypt("", "")

    @JvmField
    val PLATFORM_KEY_FIFTH: String = Strings.decrypt("", "")

    @JvmField
    val PLATFORM_KEY_SIXTH: String = Strings.decrypt("", "")

    @JvmField
    val PLATFORM_KEY_SEVENTH: String = Strings.decrypt("", "")

    /**
     * Default lazy is synchronized, so each strategy is fetched once even under concurrent first
     * access; iteration follows listing order, with 1002 before 1001 and 1000 last.
     */
    private val platforms by lazy {
        mapOf(
            1 to PlatformConfig(
                1,
                PlatformManager.instance.getPlatformStrategy(1)
            ),
            2 to PlatformConfig(
                2,
                PlatformManager.instance.getPlatformStrategy(2)
            ),
            3 to PlatformConfig(
                3,
                PlatformManager.instance.getPlatformStrategy(3)
            ),
            5 to PlatformConfig(
                5,
                PlatformManager.instance.getPlatformStrategy(5)
            ),
            6 to PlatformConfig(
                6,
                PlatformManager.instance.getPlatformStrategy(6)
            ),
            7 to PlatformConfig(
                7,
                PlatformManager.instance.getPlatformStrategy(7)
            ),
            8 to PlatformConfig(
                8,
                PlatformManager.instance.getPlatformStrategy(8)
            ),
            9 to PlatformConfig(
                9,
                PlatformManager.instance.getPlatformStrategy(9)
            ),
            1002 to PlatformConfig(
                1002,
                PlatformManager.instance.getPlatformStrategy(1002)
            ),
            1001 to PlatformConfig(
                1001,
                PlatformManager.instance.getPlatformStrategy(1001)
            ),
            1003 to PlatformConfig(
                1003,
                PlatformManager.instance.getPlatformStrategy(1003)
            ),
            // this platform gets an empty strategy instead of a looked-up one
            1000 to PlatformConfig(
                1000,
                ""
            )
        )
    }

    /**
     * Returns the same cached map on every call; the first call triggers building it.
     */
    fun getPlatformMap(): Map<Int, PlatformConfig> = platforms

    /** Callers reach it as AdSourceRegistry.PlatformRegistry. */
    val PlatformRegistry: PlatformRegistry get() = this

    /**
     * A null id or one absent from the map, such as 4, yields null; getPlatform(1000) returns the
     * entry holding an empty strategy.
     */
    fun getPlatform(id: Int?): PlatformConfig? = id?.let { getPlatformMap()[it] }
}
