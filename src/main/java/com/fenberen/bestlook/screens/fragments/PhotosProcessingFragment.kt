/*
 * Shows the processing screen while photos are handled: data binding gives the layout the view
 * model, injection through MainActivity fills dependencies in onCreate, and navigation events go
 * to PhotosProcessingObserver between onResume and onPause. It also acts as the ErrorCallback for
 * error dialogs, closing itself whatever the user picks, and as a Releasable whose release does
 * nothing.
 */
package com.fenberen.bestlook.screens.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.common.DialogError
import app.ui.common.DialogResult
import app.ui.common.ErrorCallback
import app.session.SessionHandler
import app.ui.databinding.ProcessingBinding
import app.ui.screens.PhotosProcessingObserver
import app.obvotix.GalleryFragment
import app.obvotix.Releasable
import app.ui.dialog.central.state.CentralDialogDependencies
import app.tools.android.fragment.FragmentUtils
import com.fenberen.bestlook.R
import com.fenberen.bestlook.activities.MainActivity
import com.fenberen.viewmodel.screens.viewmodels.ProcessingViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

public class PhotosProcessingFragment : GalleryFragment<ProcessingViewModel>(), Releasable, ErrorCallback {
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Marked for field injection, so it is filled by the inject call in onCreate.
     */
    @Inject lateinit var presenter: CentralDialogDependencies
    lateinit var dialogManager: SessionHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ProcessingBinding = DataBindingUtil.inflate<ProcessingBinding>(inflater, R.layout.fragment_photos_processing , container, false)
        binding.viewModel = viewModel

        val root: View = binding.root;
        return root;
    }

    override fun onResume() {
        super.onResume()
        disposables.add(observeNavigation(viewModel).subscribe(
            PhotosProcessingObserver(this)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).presenter.inject(this)
        // The view model follows this fragment's lifecycle; its onViewResumed subscribes to the
        // upload result.
        lifecycle.addObserver(viewModel)
    }

    override fun onPause() {
        super.onPause()
        // Clear, not dispose, so the holder accepts a new subscription on the next resume.
        disposables.clear()
    }

    /**
     * Left empty, so releasing this screen has no effect.
     */
    override fun release() {
    }

    /**
     * Ignores which button was pressed and which error was shown; any error dialog result closes
     * the screen.
     */
    override fun onError(buttonId: DialogResult, requestId: DialogError) {
        FragmentUtils.closeFragment(this)
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
