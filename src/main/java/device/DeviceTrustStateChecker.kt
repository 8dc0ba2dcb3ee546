/*
 * Answers the trust question with a constant, so callers never see false.
 */
package device

/**
 * Whether this device may be offered the launcher shortcuts (ShortcutHelper). Nothing in the app reports a device
 * as untrusted, so every device is.
 */
object DeviceTrustStateChecker {
    fun isTrusted(): Boolean = true
}
