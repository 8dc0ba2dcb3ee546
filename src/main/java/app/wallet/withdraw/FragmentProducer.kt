/*
 * Wraps a fragment as a producer that always returns that same instance.
 */
package app.wallet.withdraw

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
