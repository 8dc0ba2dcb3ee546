/*
 * Singleton no-argument function that does nothing when invoked.
 */
package app.splash

internal object EmptyActionLambda : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
