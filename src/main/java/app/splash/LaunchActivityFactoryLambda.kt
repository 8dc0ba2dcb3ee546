/*
 * Supplies a new AnimatedPolicyDialogFragment each time it is invoked.
 */
package app.splash

import app.bus.AnimatedPolicyDialogFragment

internal object LaunchActivityFactoryLambda : () -> AnimatedPolicyDialogFragment {
    override fun invoke(): AnimatedPolicyDialogFragment = AnimatedPolicyDialogFragment()
}
