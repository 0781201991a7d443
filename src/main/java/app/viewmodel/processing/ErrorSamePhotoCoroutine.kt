/*
 * Handles the same-photo error by stopping the running processing job, waiting for it to end, then
 * navigating to the error screen with a message formatted from the photo id.
 */
package app.viewmodel.processing

import app.model.events.ProcessingNavigation
import app.model.events.ProcessingNavigation.ProcessingDirection.ERROR_SAME_PHOTO
import com.fenberen.viewmodel.screens.viewmodels.ProcessingViewModel

class ErrorSamePhotoCoroutine(
    private val viewModel: ProcessingViewModel,
    private val photoId: String
) {
    suspend fun run() {
        viewModel.processingJob.cancel()
        // Joining after cancel ensures no stage still runs when navigation happens.
        viewModel.processingJob.join()
        viewModel.apply {
            navigate(
                ProcessingNavigation(
                    ERROR_SAME_PHOTO,
                    errorMessageConverter.format(photoId)
                )
            )
        }
    }
}
