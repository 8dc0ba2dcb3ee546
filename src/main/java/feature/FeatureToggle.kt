/*
 * Process-wide mutable flag that starts disabled; any code can reassign it.
 */
package feature

object FeatureToggle {
    var enabled: Boolean = false
}
