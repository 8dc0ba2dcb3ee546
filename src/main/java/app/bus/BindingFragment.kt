/*
 * Subclasses get a FragmentBinding view binding, inflated from the given inflater and container
 * with false passed as the third argument.
 */
package app.bus

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingFragment
import app.ui.binding.FragmentBinding

abstract class BindingFragment : BaseBindingFragment<FragmentBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBinding = FragmentBinding.inflate(inflater, container, false)
}
