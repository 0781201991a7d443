package com.fenberen.viewmodel.screens.viewmodels

import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.model.events.ProcessingNavigation
import app.onboarding.GenderSelectionState
import app.onboarding.OnboardingStrings
import app.onboarding.PhotoUploadViewModel2 as PhotoRepository
import app.onboarding.loading.LoadingTransformer
import app.onboarding.resources.DrawableProvider
import app.onboarding.resources.StringKey
import app.ui.text.LocalizedTextFormatter
import app.viewmodel.processing.ProcessingStateHandler
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * ViewModel for the Processing screen, handling photo upload, progress simulation and navigation.
 *
 * This class manages the processing state and navigation after the processing phase.
 * It handles the simulation of processing steps and transitions between screens.
 *
 * @param stringRepository Provides localized string resources.
 * @param runtimeRepository Manages runtime data like selected photos and impressed gender.
 * @param context Application context (unused).
 * @param photoRepository Handles photo upload functionality.
 * @param errorMessageConverter Converts error messages for localization.
 * @param drawableProvider Provides drawables for UI elements.
 */
class ProcessingViewModel(
    private val stringRepository: OnboardingStrings,
    val runtimeRepository: GenderSelectionState,
    context: Context,
    private val photoRepository: PhotoRepository,
    val errorMessageConverter: LocalizedTextFormatter,
    private val drawableProvider: DrawableProvider,
) : BaseViewModel<ProcessingNavigation>() {
    /** Observable field for the processing screen title. */
    val title = ObservableField(stringRepository.getString(StringKey.PROCESSING_SCREEN_TITLE))

    /** Observable field for the processing screen description. */
    val description = ObservableField(stringRepository.getString(StringKey.PROCESSING_SCREEN_DESC_STAGE_1))

    /** Observable field for the number of processing steps completed. */
    val elapsedTime = ObservableInt(0)

    /** Observable field for the total number of processing steps. */
    val totalDuration = ObservableInt(7500)

    /** Composite disposable for managing Rx disposables. */
    private val disposables = CompositeDisposable()

    /** Coroutine job for processing simulation. */
    val processingJob: Job

    /**
     * Starts the processing job and uploads the selected photos when the ViewModel is created.
     */
    init {
        // Start IO-bound work in coroutine
        processingJob =
            GlobalScope.launch(
                context = Dispatchers.IO,
            ) {
                // coroutineScope ties the stages to processingJob, so cancelling that job stops
                // them and join waits for them to finish.
                coroutineScope { runProcessingStages() }
            }
        // Start the processing job
        processingJob.start()

        // Upload both photos together with the gender to impress
        val firstImagePath = runtimeRepository.firstChoice
        // Paths and gender are captured at construction, so later changes to the repository do not
        // affect this upload.
        val secondImagePath = runtimeRepository.secondChoice
        val genderToImpress = runtimeRepository.getGenderToImpress()
        // Each form part uses its full path as the filename. The file contents are read when the
        // request is written, so both files must still exist until the upload sends them.
        val body =
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file1",
                    firstImagePath,
                    RequestBody.create(
                        MediaType.parse("image/jpeg"),
                        File(firstImagePath),
                    ),
                ).addFormDataPart(
                    "file2",
                    secondImagePath,
                    RequestBody.create(
                        MediaType.parse("image/jpeg"),
                        File(secondImagePath),
                    ),
                ).build()
        // The upload starts once per instance, independent of resumes. Its result goes to
        // uploadObserver, and this screen sees it only through photoRepository.subject.
        photoRepository.uploadService
            .sortByAttraction(body, genderToImpress.value)
            .subscribeOn(Schedulers.io())
            .subscribe(photoRepository.photoUpload)
    }

    /**
     * Simulates processing stages with delays and updates the UI accordingly.
     * Runs in a coroutine on the IO dispatcher.
     */
    suspend fun runProcessingStages() {
        // Total is read once, so changing totalDuration after the loop starts has no effect. A
        // negative value leaves the UI untouched, and zero runs a single step.
        val total = totalDuration.get()
        if (total < 0) {
            return
        }
        // The range is inclusive, so 7500 gives 7501 steps of at least 2 ms each, about 15 seconds
        // at minimum.
        for (i in 0..total) {
            try {
                // Cancellation surfaces here as CancellationException, which the catch does not
                // match; the finally block still updates this step, and then the cancellation ends
                // the loop.
                delay(2L)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } finally {
                // Each stage covers 1500 steps: 0–1499 is stage 1 and 6000–7499 is stage 5. At
                // step 7500 or later no branch matches, so stage 5 text stays.
                when {
                    i < 1500 ->
                        description.set(
                            stringRepository.getString(StringKey.PROCESSING_SCREEN_DESC_STAGE_1),
                        )

                    i < 3000 ->
                        description.set(
                            stringRepository.getString(StringKey.PROCESSING_SCREEN_DESC_STAGE_2),
                        )

                    i < 4500 ->
                        description.set(
                            stringRepository.getString(StringKey.PROCESSING_SCREEN_DESC_STAGE_3),
                        )

                    i < 6000 ->
                        description.set(
                            stringRepository.getString(StringKey.PROCESSING_SCREEN_DESC_STAGE_4),
                        )

                    i < 7500 ->
                        description.set(
                            stringRepository.getString(StringKey.PROCESSING_SCREEN_DESC_STAGE_5),
                        )
                }
                elapsedTime.set(i)
            }
            if (i == total) {
                break
            }
        }
    }

    /**
     * Called when the view is resumed, subscribing to photo upload state changes.
     */
    override fun onViewResumed() {
        // Upload states are passed to ProcessingStateHandler with this ViewModel. Errors are only
        // logged, so a stream error reaches the user only through states the handler already
        // received.
        super.onViewResumed()
        // Subscribe to photo upload state changes
        disposables.add(
            photoRepository.subject
                .compose(
                    LoadingTransformer(
                        photoRepository.transformerBuilder.loadingProvider,
                        PhotoRepository::class.java.simpleName,
                    ),
                ).doOnNext(ProcessingStateHandler(this))
                .subscribe(
                    { },
                    Throwable::logDebugStacktrace,
                ),
        )
    }

    /**
     * Displays an error dialog with the given message.
     *
     * @param error The error message to display.
     */
    fun showErrorDialog(error: String) {
        // Cancel then join ensures no stage update runs after navigation to the error screen.
        GlobalScope.launch {
            // Cancel the processing job and wait for it to finish
            processingJob.cancel()
            processingJob.join()
            navigate(
                ProcessingNavigation(
                    ProcessingNavigation.ProcessingDirection.ERROR,
                    error,
                ),
            )
        }
    }

    /** Called when the view is destroyed, cleaning up disposables.*/
    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // clear disposes the subscriptions but keeps the container usable for a later resume.
        disposables.clear()
        // The processing stages end with the screen that shows them.
        processingJob.cancel()
    }
}
