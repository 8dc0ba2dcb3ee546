/*
 * Enabled back callback whose empty handler swallows every back press.
 */
package app.splash

import androidx.activity.OnBackPressedCallback

internal class BackPressBlockCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // disable back
    }
}
