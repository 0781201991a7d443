/*
 * Drives the photo cropper screen: frames arrive through onBitmapCaptured, at most one at a time
 * is published on capturedImage for detection, and showState turns the finished result into a
 * status colour, status text and the Done action's enabled flag. The hasStarted and
 * processingRequested flags pair onBitmapCaptured with onDetectionFinished, so frames captured
 * during a run are only marked, not sent. Done shows SENDING and asks for validation through
 * navigation, back navigates away, and saveUriAndGoBack stores the chosen uri in the selected slot
 * before leaving.
 */
package com.fenberen.viewmodel.screens.viewmodels

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.onboarding.GenderSelectionState
import app.onboarding.OnboardingStrings
import app.onboarding.resources.ColorProvider
import app.onboarding.resources.ColorRole
import app.onboarding.resources.DrawableId
import app.onboarding.resources.DrawableProvider
import app.onboarding.resources.StringKey
import app.model.events.CropperNavigation
import app.core.ui.common.viewmodel.toolbar.ToolbarModel
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

class BasePhotoUploadCropperViewModel (
    stringRepository: OnboardingStrings,
    colorProvider: ColorProvider,
    drawableProvider: DrawableProvider,
    val toolbarViewModel: ToolbarModel,
    val runtimeRepository: GenderSelectionState
) : BaseViewModel<CropperNavigation>() {

    /**
     * While false, new frames are ignored and setStatusColor leaves the colour unchanged.
     */
    var isReady = true
    @JvmField var isVisible = true
    /**
     * True between a frame being published and onDetectionFinished; processingRequested marks that
     * another frame came in meanwhile.
     */
    protected var hasStarted = false
    protected var processingRequested = false

    val statusText = ObservableField("")
    /**
     * Only SEND_FAILED changes this in this class, hiding it.
     */
    val progressVisibility = ObservableInt(View.GONE)
    val faceVisibility = ObservableInt(View.VISIBLE)
    val faceMinRatio = 0.001f
    @JvmField val shiftTolerance = 0.2f
    /**
     * A PublishSubject replays nothing, so a frame reaches only the observers subscribed when it
     * is emitted.
     */
    val capturedImage = PublishSubject.create<Bitmap>()
    /** Set while a captured crop waits to be taken from capturedImage. */
    var captureInProgress = false
    /** True sends a captured crop without face detection. */
    var photoChanged = false
    private val processingColor = colorProvider.getColor(ColorRole.CROPPER_PROCESSING)
    private val validColor = colorProvider.getColor(ColorRole.CROPPER_VALID)
    private val invalidColor = colorProvider.getColor(ColorRole.CROPPER_INVALID)
    protected val disposables = CompositeDisposable()

    init {
        stringRepository.getString(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_GOT_IT)
    }

    protected val uploadFailedMessage: String = stringRepository.getString(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FAILED)
    protected val uploadSucceededMessage: String = stringRepository.getString(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_SUCCEED)

    protected val noFacesMessage: String = stringRepository.getString(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_NO_FACES)
    protected val multipleFacesMessage: String = stringRepository.getString(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_MULTIPLE_FACES)
    protected val faceIsSmallMessage: String = stringRepository.getString(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_IS_SMALL)
    protected val faceIsBigMessage: String = stringRepository.getString(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_IS_BIG)
    protected val faceShiftedLeftMessage: String = stringRepository.getString(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_SHIFTED_LEFT)
    protected val faceShiftedRightMessage: String = stringRepository.getString(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_SHIFTED_RIGHT)
    protected val faceShiftedUpMessage: String = stringRepository.getString(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_SHIFTED_UP)
    protected val faceShiftedDownMessage: String = stringRepository.getString(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_SHIFTED_DOWN)

    /**
     * Declared after the colour fields because Kotlin initialises properties in order, so
     * processingColor is already set here.
     */
    val statusColor = ObservableInt(processingColor)
    @JvmField
    val cropRect: RectF = RectF(0.001f * 480, 0.001f * 640, 0.999f * 480, 0.999f * 640)

    init {
        // Done starts disabled, and only showState turns it on, for SINGLE_FACE_DETECTED or
        // SEND_FAILED.
        toolbarViewModel.rightActionEnabled.set(false)
        toolbarViewModel.rightActionIconVisibility.set(View.GONE)
        toolbarViewModel.rightActionTextVisibility.set(View.VISIBLE)
        toolbarViewModel.rightActionText.set(
            stringRepository.getString(StringKey.FACE_DETECTION_SCREEN_DONE_LABEL))
        toolbarViewModel.leftActionVisibility.set(View.VISIBLE)
        toolbarViewModel.leftActionIcon.set(
            drawableProvider.getDrawable(DrawableId.ARROW_BACK))

        toolbarViewModel.onLeftActionClick = {
            navigate(CropperNavigation(CropperNavigation.CropperDirection.GO_BACK))
        }

        // SENDING turns Done's enabled flag off before validation is requested.
        toolbarViewModel.setOnRightActionClick {
            showState(CropperState.SENDING)
            navigate(CropperNavigation(CropperNavigation.CropperDirection.PERFORM_VALIDATION))
        }
    }

    fun saveUriAndGoBack(photoUri: String) {
        // the selected photo slot decides which uri is replaced
        when (runtimeRepository.selectedPhotoId.get()) {
            1L -> runtimeRepository.firstChoice = photoUri
            2L -> runtimeRepository.secondChoice = photoUri
        }
        // An id other than 1 or 2 stores nothing, but the screen still navigates back.
        navigate(CropperNavigation(CropperNavigation.CropperDirection.GO_BACK))
    }

    enum class CropperState {
        PROCESSING,
        SENDING,
        SEND_FAILED,
        FAILED,
        SINGLE_FACE_DETECTED,
        NO_FACE,
        MULTIPLE_FACES,
        FACE_SHIFTED_LEFT,
        FACE_SHIFTED_RIGHT,
        FACE_SHIFTED_BOTTOM,
        FACE_SHIFTED_TOP,
        FACE_IS_SMALL,
        FACE_IS_BIG
    }

    /**
     * Every state sets the colour and Done's enabled flag; the face states each pick their own
     * message, with FACE_SHIFTED_BOTTOM using the down text and FACE_SHIFTED_TOP the up text.
     */
    fun showState(state: CropperState) {
        when (state) {
            // Processing shows no text, only the processing colour, while a result is awaited.
            CropperState.PROCESSING -> {
                setStatusColor(processingColor)
                toolbarViewModel.rightActionEnabled.set(false)
                if (statusText.get() != "") {
                    statusText.set("")
                }
            }
            CropperState.FAILED -> {
                setStatusColor(invalidColor)
                toolbarViewModel.rightActionEnabled.set(false)
                statusText.set(uploadFailedMessage)
            }
            // The only detection result that enables Done.
            CropperState.SINGLE_FACE_DETECTED -> {
                setStatusColor(validColor)
                toolbarViewModel.rightActionEnabled.set(true)
                statusText.set(uploadSucceededMessage)
            }
            CropperState.NO_FACE -> {
                setStatusColor(invalidColor)
                toolbarViewModel.rightActionEnabled.set(false)
                statusText.set(noFacesMessage)
            }
            CropperState.MULTIPLE_FACES -> {
                setStatusColor(invalidColor)
                toolbarViewModel.rightActionEnabled.set(false)
                statusText.set(multipleFacesMessage)
            }
            CropperState.FACE_SHIFTED_LEFT -> {
                setStatusColor(invalidColor)
                toolbarViewModel.rightActionEnabled.set(false)
                statusText.set(faceShiftedLeftMessage)
            }
            CropperState.FACE_SHIFTED_RIGHT -> {
                setStatusColor(invalidColor)
                toolbarViewModel.rightActionEnabled.set(false)
                statusText.set(faceShiftedRightMessage)
            }
            CropperState.FACE_SHIFTED_BOTTOM -> {
                setStatusColor(invalidColor)
                toolbarViewModel.rightActionEnabled.set(false)
                statusText.set(faceShiftedDownMessage)
            }
            CropperState.FACE_SHIFTED_TOP -> {
                setStatusColor(invalidColor)
                toolbarViewModel.rightActionEnabled.set(false)
                statusText.set(faceShiftedUpMessage)
            }
            CropperState.FACE_IS_SMALL -> {
                setStatusColor(invalidColor)
                toolbarViewModel.rightActionEnabled.set(false)
                statusText.set(faceIsSmallMessage)
            }
            CropperState.FACE_IS_BIG -> {
                setStatusColor(invalidColor)
                toolbarViewModel.rightActionEnabled.set(false)
                statusText.set(faceIsBigMessage)
            }
            // Sending keeps the valid colour of the accepted photo and clears the text; Done stays
            // off until SEND_FAILED enables it again.
            CropperState.SENDING -> {
                setStatusColor(validColor)
                toolbarViewModel.rightActionEnabled.set(false)
                if (statusText.get() != "") {
                    statusText.set("")
                }
            }
            CropperState.SEND_FAILED -> {
                // The photo itself was accepted, so the colour stays valid and Done is re-enabled
                // to allow another send; the loading overlay of the failed send goes away.
                progressVisibility.set(View.GONE)
                setStatusColor(validColor)
                toolbarViewModel.rightActionEnabled.set(true)
                if (statusText.get() != "") {
                    statusText.set("")
                }
            }
        }
    }


    /**
     * Checks isReady first, so a colour requested while not ready is lost rather than deferred,
     * and an unchanged colour is not set again.
     */
    protected fun setStatusColor(color: Int) {
        if (isReady) {
            if (color != statusColor.get()) {
                statusColor.set(color)
            }
        }
    }

    /**
     * Example: frame A, arriving with nothing running, is published and PROCESSING is shown; frame
     * B during that run only sets processingRequested; frame C is dropped. Frames B and C are
     * never published.
     */
    fun onBitmapCaptured(capturedBitmap: Bitmap) {
        if (!isReady) {
            return
        }

        if (!hasStarted) {
            hasStarted = true
            processingRequested = false

            captureInProgress = true
            capturedImage.onNext(capturedBitmap)
            showState(CropperState.PROCESSING)
        }
        else if (!processingRequested) {
            showState(CropperState.PROCESSING)

            processingRequested = true
        }
    }

    /**
     * Ends the running detection. Returns false when the image was captured again meanwhile: that
     * result is out of date and the caller captures anew; otherwise the caller shows the result.
     */
    fun onDetectionFinished(): Boolean {
        // Clearing hasStarted first lets the next frame start a new run, whichever value is
        // returned.
        hasStarted = false
        if (processingRequested) {
            processingRequested = false
            return false
        }
        return true
    }

    override fun onViewPaused() {
        super.onViewPaused()
        // clear disposes the held subscriptions but keeps the container usable, so subscriptions
        // can be added again after a resume.
        disposables.clear()
    }

    override fun onViewResumed() {
        super.onViewResumed()
    }
}
