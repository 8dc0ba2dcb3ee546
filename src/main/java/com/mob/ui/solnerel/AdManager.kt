/*
 * A fragment whose whole view is a vertical RecyclerView. onViewCreated attaches a fresh adapter,
 * streams the view model's item list into it for as long as the view lives, then asks the view
 * model to load.
 */
package com.mob.ui.solnerel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.solnerel.SolneRelAdapter
import app.solnerel.SolneRelListViewModel
import kotlinx.coroutines.launch
import logging.Logger

/** The track list TimerActivity hosts: the tracks of the asset list; a row opens the player. */
class AdManager : Fragment() {
    private val viewModel: SolneRelListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SolneRelAdapter(requireContext())
        (view as RecyclerView).adapter = adapter
        // Bound to the view's lifecycle, so collection stops with the view and starts again for
        // each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null emission shows an empty list.
            viewModel.itemsFlow.collect { adapter.updateItems(it.orEmpty(), true) }
        }
        // A load that throws is only logged; the list keeps whatever the flow last emitted.
        runCatching { viewModel.load() }.onFailure { Logger.log(it) }
    }
}
