/*
 * The badge kinds a tab can carry: normal, hot or new.
 */
package tabdata

/** A main-screen tab's corner badge. */
enum class TabBadge {
    NORMAL,
    HOT,
    NEW,
}
