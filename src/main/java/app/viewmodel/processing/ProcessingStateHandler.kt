package app.viewmodel.processing

import com.fenberen.data.data.entity.service.entity.ErrorCode
import com.fenberen.data.data.entity.service.entity.PhotoRequestState
import com.fenberen.viewmodel.screens.viewmodels.ProcessingViewModel
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts on the upload states of the processing screen. Each state is handled once: the subject
 * replays the last state on every resume, and a consumed state is skipped.
 */
class ProcessingStateHandler(private val viewModel: ProcessingViewModel) : Consumer<PhotoRequestState> {

    override fun accept(state: PhotoRequestState) {
        if (state.isLoading() || state.isConsumed) {
            return
        }
        state.consume()
        val errorCode = state.getErrorCode()
        when {
            // The same photo twice: the dialog shows both photos.
            errorCode == ErrorCode.ERROR_SAME_PHOTO.code ->
                GlobalScope.launch { ErrorSamePhotoCoroutine(viewModel, errorCode).run() }

            errorCode != null || state.error != null ->
                viewModel.showErrorDialog(viewModel.errorMessageConverter.format(errorCode ?: ""))

            // The winner is "1" or "2"; the result screen shows the stored choice once the
            // processing stages are over.
            state.winner != null -> {
                viewModel.runtimeRepository.setChoice(state.winner!!)
                viewModel.runtimeRepository.pendingChoice = state.resultImageUrl ?: ""
                GlobalScope.launch { ResumeContinueCoroutine(viewModel).run() }
            }
        }
    }
}
