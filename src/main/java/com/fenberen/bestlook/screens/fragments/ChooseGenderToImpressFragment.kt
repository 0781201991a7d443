/*
 * Shows the gender choice screen: onCreateView inflates the layout with data binding, gives it the
 * view model, and lays the adapter's items out in centred rows that wrap onto new lines. onCreate
 * runs injection through the hosting MainActivity before the view model is added as a lifecycle
 * observer. Each onResume subscribes to navigation events and selection updates, and onPause
 * removes both, so neither outlives a resumed period.
 */
package com.fenberen.bestlook.screens.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.ChooseGenderToImpressBinding
import app.ui.screens.ChooseGenderLoadingObserver
import app.ui.screens.ChooseGenderNavObserver
import app.ui.screens.GenderAdapter
import app.obvotix.GalleryFragment
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.fenberen.bestlook.R
import com.fenberen.bestlook.activities.MainActivity
import com.fenberen.viewmodel.screens.viewmodels.ChooseGenderToImpressViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

public class ChooseGenderToImpressFragment : GalleryFragment<ChooseGenderToImpressViewModel>() {
    /**
     * Reused across resumes: onPause calls clear, which disposes the current subscriptions but,
     * unlike dispose, leaves the holder able to take the next one.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Read in onCreateView, so it has to be assigned before the view is created; reading it
     * unassigned throws.
     */
    lateinit var adapter: GenderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ChooseGenderToImpressBinding = DataBindingUtil.inflate<ChooseGenderToImpressBinding>(inflater, R.layout.fragment_choose_gender_to_impress , container, false)
        binding.viewModel = viewModel

        val recyclerView: RecyclerView = binding.mRecycler
        recyclerView.adapter = adapter
        
        // A direction of 0 lays items out in rows, so with WRAP set below, a full row continues on
        // the next line.
        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(requireContext(), 0)
        layoutManager.alignItems = AlignItems.CENTER
        // Only asks for a new layout when the justification actually changes.
        if (layoutManager.justifyContent != JustifyContent.CENTER) {
            layoutManager.justifyContent = JustifyContent.CENTER
            layoutManager.requestLayout()
        }
        layoutManager.flexWrap = FlexWrap.WRAP
        recyclerView.layoutManager = layoutManager

        val root: View = binding.root;
        return root;
    }

    override fun onResume() {
        super.onResume()
        // Subscribed on every resume, and onPause calls clear on the same holder, so navigation events
        // are observed only while the screen is resumed.
        disposables.add(observeNavigation(viewModel).subscribe(
            ChooseGenderNavObserver(this)))
        // Bound to viewLifecycleOwner and removed again in onPause, so each resume holds one
        // observer.
        viewModel.selectionLiveData.observe(viewLifecycleOwner, ChooseGenderLoadingObserver(this))
    }

    /**
     * The cast fails with ClassCastException if the fragment is hosted by any other activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).presenter.inject(this)
        lifecycle.addObserver(viewModel)
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
        viewModel.selectionLiveData.removeObservers(viewLifecycleOwner)
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
