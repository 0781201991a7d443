package com.fenberen.viewmodel.screens.viewmodels

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import app.model.events.PhotoNavigation
import app.model.items.PhotoItem
import app.onboarding.GenderSelectionState
import app.onboarding.resources.ColorProvider
import app.onboarding.resources.ColorRole
import com.fenberen.data.data.entity.service.entity.Gender
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel
import java.io.File

/**
 * ViewModel for the photo upload screen, handling state for photo selection and navigation.
 *
 * This class manages UI state for the button, button text color, and the list of selected photos.
 * It handles user interactions such as photo selection and navigation between screens.
 *
 * @param colorProvider Provides colors for UI elements based on roles.
 * @param runtimeRepository Manages runtime data like selected photos and gender impression.
 * @param context Android context.
 */
class PhotoUploadViewModel(
    private val colorProvider: ColorProvider,
    private val runtimeRepository: GenderSelectionState,
    context: Context,
) : BaseViewModel<PhotoNavigation>() {
    /** Observable field that is true when both photos are selected. */
    val loadingState = ObservableBoolean(false)

    /** Observable field for the text color of the button, based on photo selection state. */
    val buttonTextColor = ObservableInt(colorProvider.getColor(ColorRole.TEXT_COLOR_DISABLED))

    /** List of photos displayed in the UI. */
    val photos: ObservableList<PhotoItem> = ObservableArrayList()

    /**
     * Lambda to handle photo item clicks, updating the selected photo and navigating to add a photo.
     *
     * @param photo The photo item clicked by the user.
     */
    private val photoClickListener: (PhotoItem) -> Unit = { photo ->
        runtimeRepository.selectedPhotoId.set(photo.photoId)
        navigate(PhotoNavigation(PhotoNavigation.PhotoDirection.ADD_PHOTO))
    }

    /** Called when the view is destroyed, cleaning up photo files and resetting state. */
    override fun onViewDestroyed() {
        // Files are deleted before the paths are cleared below, because deletion reads those same
        // paths.
        super.onViewDestroyed()
        // Delete photo files
        runtimeRepository.firstChoice.let { path ->
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        }
        runtimeRepository.secondChoice.let { path ->
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        }
        // Reset runtime repository state
        runtimeRepository.setGenderToImpress(Gender.UNKNOWN)
        // Clearing the choices means the next visit starts with both photos empty and the continue
        // button disabled.
        runtimeRepository.firstChoice = ""
        runtimeRepository.secondChoice = ""
        runtimeRepository.selectedChoice = ""
        runtimeRepository.setChoice("")
    }

    /** Called when the view is resumed, updating the photo list and button state. */
    override fun onViewResumed() {
        super.onViewResumed()
        // Update photo list
        photos.clear()
        // The list is rebuilt on every resume so paths set while adding a photo appear on return.
        // It always holds exactly two items, with ids 1 and 2, which the click listener stores as
        // selectedPhotoId.
        photos.addAll(
            listOf(
                PhotoItem(
                    1,
                    runtimeRepository.firstChoice,
                    photoClickListener,
                ),
                PhotoItem(
                    2,
                    runtimeRepository.secondChoice,
                    photoClickListener,
                ),
            ),
        )
        // Update button state based on photo selection
        val role =
            if (runtimeRepository.firstChoice.isNotEmpty() && runtimeRepository.secondChoice.isNotEmpty()) {
                // Despite its name, loadingState is true only when both paths are non-empty, the
                // same condition that picks the enabled text color.
                loadingState.set(true)
                ColorRole.TEXT_COLOR_PRIMARY_INVERSE
            } else {
                loadingState.set(false)
                ColorRole.TEXT_COLOR_DISABLED
            }
        buttonTextColor.set(colorProvider.getColor(role))
    }
}
