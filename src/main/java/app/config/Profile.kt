/*
 * Holds the parsed config as plain fields and exposes them again under the names its readers use.
 * Each alias is a getter over its field, so copy() keeps the alias and the field in step.
 * Data-class equality compares every constructor field, including accessToken and the two nullable
 * extras.
 */
package app.config

/**
 * The app's remote config as JsonCodec parses it from the server answer (AppConfigManager keeps it). Its readers
 * call the reward part [rewardConfig], the widget part [widgetConfig] and the name [shortcutName].
 */
data class Profile(
    val id: Long,
    val enabled: Boolean,
    val alive: Boolean,
    val name: String,
    val region: String,
    val level: Int,
    val reward: RewardConfig?,
    val group: Group?,
    val category: Category?,
    val widgets: WidgetConfigData?,
    val accessToken: String? = null,
    /** How long (ms) the home screen waits before its next stay ad; null when the config has none. */
    val adDelayMs: Long? = null,
    /** The novice reward's bid floor in yuan (the reward dialog compares ad prices with it × 10000); null when none. */
    val extraValue: Int? = null,
) {
    /**
     * Each of these returns its backing field unchanged, and a null field stays null.
     */
    val rewardConfig: RewardConfig? get() = reward
    val widgetConfig: WidgetConfigData? get() = widgets
    val shortcutName: String get() = name
    val sceneConfig: Group? get() = group
    val adEnabled: Boolean get() = enabled
    /** The WeChat app id (WxLoginActivity's name for [accessToken]). */
    val appId: String? get() = accessToken
}

/** A [count] and its [items], as JsonCodec parses them. */
data class Group(
    val count: Int,
    val items: List<Item?>?,
) {
    /**
     * The same value as count: count 30 reads as 30.
     */
    val globalIntervalSeconds: Int get() = count
}

/** One entry of a [Group], as JsonCodec parses it. */
data class Item(
    val title: String,
    val subtitle: String,
    val width: Int,
    val height: Int,
    val tag: String,
    val tagList: List<String>?,
    val urlList: List<String>?,
    val tagsShown: List<String>?,
) {
    /**
     * These aliases follow field position, not meaning: key is title, id is subtitle, sortOrder is
     * width, intervalSeconds is height and imageUrl is tag.
     */
    val key: String get() = title
    val id: String get() = subtitle
    val sortOrder: Int get() = width
    val intervalSeconds: Int get() = height
    val imageUrl: String get() = tag
    /**
     * The three list aliases pass their list through, null included.
     */
    val sceneNames: List<String>? get() = tagList
    val titles: List<String>? get() = urlList
    val texts: List<String>? get() = tagsShown
}
