/*
 * Shows the menu screen: the layout is inflated with data binding and bound to the view model, and
 * onCreate injects dependencies through the hosting MainActivity before adding the view model as a
 * lifecycle observer. A navigation subscription handled by MenuNavObserver is added on each
 * onResume and cleared on onPause, so menu navigation is only acted on while the screen is
 * resumed.
 */
package com.fenberen.bestlook.screens.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.databinding.MenuBinding
import app.ui.screens.MenuNavObserver
import app.obvotix.GalleryFragment
import com.fenberen.bestlook.R
import com.fenberen.bestlook.activities.MainActivity
import com.fenberen.viewmodel.screens.viewmodels.MenuViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

public class MenuFragment : GalleryFragment<MenuViewModel>() {
    val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: MenuBinding = DataBindingUtil.inflate<MenuBinding>(inflater, R.layout.fragment_menu , container, false)
        binding.viewModel = viewModel

        val root: View = binding.root;
        return root;
    }

    override fun onResume() {
        super.onResume()
        disposables.add(observeNavigation(viewModel).subscribe(
            MenuNavObserver(this)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).presenter.inject(this)
        lifecycle.addObserver(viewModel)
    }

    override fun onPause() {
        super.onPause()
        // Calling clear rather than dispose leaves the holder open for the subscription added on
        // the next onResume.
        disposables.clear()
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
