/*
 * Lets the user pick a photo from the gallery and lists photos in a two-column grid. When a
 * gallery result for request code 1001 comes back with RESULT_OK, the chosen image is checked by
 * FragmentUtils.isImageEligible: an eligible image is passed by its URI string to the cropper
 * screen with a face required, and an ineligible one only shows a short toast. onCreate injects
 * through MainActivity before registering the view model as a lifecycle observer, and navigation
 * events go to PhotosUploadObserver between onResume and onPause.
 */
package com.fenberen.bestlook.screens.fragments

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.PhotoUploadBinding
import app.ui.screens.PhotoUploadAdapter
import app.ui.screens.PhotosUploadObserver
import app.obvotix.GalleryFragment
import app.tools.android.fragment.FragmentUtils
import com.fenberen.bestlook.R
import com.fenberen.bestlook.activities.MainActivity
import com.fenberen.bestlook.screens.fragments.common.GalleryRequestDelegate
import com.fenberen.viewmodel.screens.viewmodels.PhotoUploadViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

public class PhotosUploadFragment : GalleryFragment<PhotoUploadViewModel>() {
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Read in onCreateView, so it must be assigned before the view is created.
     */
    lateinit var adapter: PhotoUploadAdapter

    override fun onGalleryResult() {
        val delegate: GalleryRequestDelegate = galleryRequestDelegate
        // Shown when the picked image fails the eligibility check, with a message saying it is too
        // small.
        val validationFailedCallback: () -> Unit = {
            Toast.makeText(requireContext(), "too small", Toast.LENGTH_SHORT).show()
        }
        // Builds the cropper arguments as a Bundle with keys image_url and faceRequired, which
        // PhotoUploadCropperFragment reads back through PhotoUploadCropperArgs; faceRequired is
        // always true from here, so the cropper shows its face view.
        val validationSuccessCallback: (Uri) -> Unit = { uri ->
            val navController: NavController = FragmentUtils.findNavController(this)
            val imageUrl: String? = uri.toString()
            // arguments for the cropper screen
            val argumentMap = HashMap<String, Any>()
            if (imageUrl == null) {
                throw IllegalArgumentException("Argument \"image_url\" is marked as non-null but was passed a null value.")
            }
            argumentMap["image_url"] = imageUrl
            argumentMap["faceRequired"] = true
            val bundle = Bundle()
            bundle.putBoolean("faceRequired",
                if (argumentMap.containsKey("faceRequired")) argumentMap["faceRequired"] as Boolean else true)
            if (argumentMap.containsKey("image_url")) {
                bundle.putString("image_url", argumentMap["image_url"] as String)
            }
            navController.navigate(R.id.action_photosUploadFragment_to_photoUploadCropperFragment, bundle)
        }
        // Results for other request codes are ignored, and so is a cancelled pick, since only
        // RESULT_OK goes on; a null resultCode also counts as not OK.
        if (delegate.matchesRequestCode(delegate.lastRequestCode, 1001)) {
            val resultCode: Int? = delegate.resultCode
            if (resultCode != null && resultCode == Activity.RESULT_OK) {
                val uri: Uri? = delegate.pendingIntent?.data
                if (FragmentUtils.isImageEligible(this, uri)) {
                    // An eligible but null URI reaches neither callback, so nothing happens.
                    if (uri != null) {
                        validationSuccessCallback(uri)
                    }
                } else {
                    validationFailedCallback()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: PhotoUploadBinding = DataBindingUtil.inflate<PhotoUploadBinding>(inflater, R.layout.fragment_photos_upload , container, false)
        binding.viewModel = viewModel

        val recyclerView: RecyclerView = binding.photoList
        recyclerView.adapter = adapter
        // Two spans per row, so six photos fill three rows.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        val root: View = binding.root;
        return root;
    }

    override fun onResume() {
        super.onResume()
        disposables.add(observeNavigation(viewModel).subscribe(
            PhotosUploadObserver(this)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).presenter.inject(this)
        lifecycle.addObserver(viewModel)
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
