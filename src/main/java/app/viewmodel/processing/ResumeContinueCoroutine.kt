/*
 * Waits for the processing job to finish, then navigates onward with CONTINUE and an empty
 * message.
 */
package app.viewmodel.processing

import app.model.events.ProcessingNavigation
import app.model.events.ProcessingNavigation.ProcessingDirection.CONTINUE
import com.fenberen.viewmodel.screens.viewmodels.ProcessingViewModel

class ResumeContinueCoroutine(
    private val viewModel: ProcessingViewModel
) {
    suspend fun run() {
        viewModel.processingJob.join()
        viewModel.navigate(ProcessingNavigation(CONTINUE, ""))
    }
}
