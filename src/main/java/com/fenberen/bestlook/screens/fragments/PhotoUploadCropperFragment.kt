/*
 * Sets up the crop screen from its navigation arguments: the image address becomes photoUri, and
 * the faceRequired flag sets isReady, shows or hides the face view, and turns the toolbar
 * drawables on only when no face is required.
 */
package com.fenberen.bestlook.screens.fragments

import android.net.Uri
import android.view.View
import app.ui.screens.PhotoUploadCropperArgs
import app.obvotix.ObvoTixFragment
import com.fenberen.viewmodel.screens.viewmodels.BasePhotoUploadCropperViewModel

public class PhotoUploadCropperFragment : ObvoTixFragment() {

    override fun onPrepare() {
        // Without arguments there is no image to crop, so the screen throws instead of continuing.
        arguments?.apply {
            val args: PhotoUploadCropperArgs = PhotoUploadCropperArgs.fromBundle(this)
            photoUri = Uri.parse(args.imageUrl)

            val viewModel: BasePhotoUploadCropperViewModel = this@PhotoUploadCropperFragment.viewModel
            viewModel.isReady = args.faceRequired
            viewModel.faceVisibility.set(if (viewModel.isReady) View.VISIBLE else View.GONE)
            viewModel.toolbarViewModel.drawables.set(!viewModel.isReady)
        } ?: throw RuntimeException("There is no image to crop")
    }
}
