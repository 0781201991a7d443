/*
 * Starts processing in a supplied scope: it resets the elapsed time, waits 300 ms, then runs the
 * stages, and the returned Job lets callers cancel or join it.
 */
package app.viewmodel.processing

import com.fenberen.viewmodel.screens.viewmodels.ProcessingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProcessingLoadingCoroutine(
    private val viewModel: ProcessingViewModel
) {
    /**
     * Must be assigned before load, or the lateinit access throws.
     */
    lateinit var scope: CoroutineScope

    fun load(): Job =
        scope.launch {
            viewModel.elapsedTime.set(0)
            delay(300)
            viewModel.runProcessingStages()
        }
}
