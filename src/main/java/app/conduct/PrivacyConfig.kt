package app.conduct

open class PrivacyConfig {
    open val deviceId: String
        get() = ""
    open val oaid: String
        get() = ""
    open val imei: String
        get() = ""
    open val macAddress: String
        get() = ""
    open val androidId: String
        get() = ""
    open val permissionLevel: Int
        get() = 0
    open val isLocationAllowed: Boolean
        get() = false
    open val serialNumber: String
        get() = ""
    open val blockedPackages: List<String>?
        get() = null
    open val retryCount: Int
        get() = 0
    open val deviceModel: String
        get() = ""
    /** A strategy JSON shipped with the app: PlatformManager's fallback when none was fetched. */
    open val app_name: String?
        get() = null
    /** The user's age band and the publisher's device id, passed to GroMore. */
    open val age: Int
        get() = 0
    open val publisherDid: String
        get() = ""
    /** Whether the user allowed personalised ads (and the device data they use); not unless said. */
    open fun isPersonalizedAllowed(): Boolean = false
    /** TopOn's app key, the channel script id and the CAID device id. */
    open val appKey: String
        get() = ""
    open val scriptId: String
        get() = ""
    open val caid: String
        get() = ""
    /** The custom user id handed to the Baidu content feed. */
    open val businessId: String
        get() = ""
}
