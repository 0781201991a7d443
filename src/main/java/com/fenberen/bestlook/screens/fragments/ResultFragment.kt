/*
 * Shows the result screen, bound to its view model through data binding, with navigation events
 * passed to ResultObserver while the screen is resumed. Injection runs through MainActivity in
 * onCreate before the view model joins the fragment's lifecycle. As a Releasable, its release
 * sends the user to the home screen.
 */
package com.fenberen.bestlook.screens.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.databinding.ResultBinding
import app.ui.screens.ResultObserver
import app.obvotix.GalleryFragment
import app.obvotix.Releasable
import app.tools.android.fragment.FragmentUtils
import com.fenberen.bestlook.R
import com.fenberen.bestlook.activities.MainActivity
import com.fenberen.viewmodel.screens.viewmodels.ResultViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

public class ResultFragment : GalleryFragment<ResultViewModel>(), Releasable {
    val disposables: CompositeDisposable = CompositeDisposable()

    override fun release() {
        // Passes no arguments; the destination is chosen only by the action that leads from this
        // result screen to home.
        FragmentUtils.findNavController(this).navigate(R.id.action_resultFragment_to_homeFragment, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ResultBinding = DataBindingUtil.inflate<ResultBinding>(inflater, R.layout.fragment_result , container, false)
        binding.viewModel = viewModel

        val root: View = binding.root;
        return root;
    }

    override fun onResume() {
        super.onResume()
        disposables.add(observeNavigation(viewModel).subscribe(
            ResultObserver(this)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).presenter.inject(this)
        lifecycle.addObserver(viewModel)
    }

    override fun onPause() {
        super.onPause()
        // Clearing keeps the holder reusable, so the next onResume can subscribe again.
        disposables.clear()
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
