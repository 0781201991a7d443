/*
 * Shows the home screen: the layout is inflated with data binding and given the view model, which
 * is also registered as a lifecycle observer after injection through the hosting MainActivity.
 * Navigation events are subscribed to on each onResume and handled by HomeNavObserver; onPause
 * clears that subscription, so events are only handled while the screen is resumed.
 */
package com.fenberen.bestlook.screens.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.databinding.HomeBinding
import app.ui.screens.HomeNavObserver
import app.obvotix.GalleryFragment
import com.fenberen.bestlook.R
import com.fenberen.bestlook.activities.MainActivity
import com.fenberen.viewmodel.screens.viewmodels.HomeViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

public class HomeFragment : GalleryFragment<HomeViewModel>() {
    val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: HomeBinding = DataBindingUtil.inflate<HomeBinding>(inflater, R.layout.fragment_home , container, false)
        binding.viewModel = viewModel

        val root: View = binding.root;
        return root;
    }

    override fun onResume() {
        super.onResume()
        disposables.add(observeNavigation(viewModel).subscribe(
            HomeNavObserver(this)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).presenter.inject(this)
        lifecycle.addObserver(viewModel)
    }

    override fun onPause() {
        super.onPause()
        // Calling clear rather than dispose keeps the holder usable for the subscription added on
        // the next onResume.
        disposables.clear()
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
