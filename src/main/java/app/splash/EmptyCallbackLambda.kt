/*
 * Singleton no-argument callback whose invoke has no effect.
 */
package app.splash

internal object EmptyCallbackLambda : () -> Unit {
    override fun invoke() {
        // no-op callback
    }
}
