package app.ui.modal.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.ui.common.DialogError
import app.ui.common.DialogResult
import app.ui.common.Easing
import app.ui.common.ResultCallback
import com.fenberen.bestlook.activities.MainActivity
import com.fenberen.bestlook.activities.SplashScreenActivity
import app.ui.databinding.CentralModalDialogBinding
import com.fenberen.viewmodel.screens.viewmodels.common.CentralModalDialogViewModel
import common.extensions.toSpanned

class CentralModalDialogFragment : BaseModalDialogFragment<CentralModalDialogViewModel>() {

    var enterAnimation: Easing = Easing.DEFAULT
    var exitAnimation: Easing = Easing.DEFAULT


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection depends on the host activity, and any other host gets nothing injected.
        when (activity) {


            is MainActivity -> {

                (activity as MainActivity)
                    .presenter
                    .inject(this)
            }


            is SplashScreenActivity -> {

                (activity as SplashScreenActivity)
                    .presenterLazy
                    .value
                    .injectCentralModal(this)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = CentralModalDialogBinding
            .inflate(
                inflater,
                container,
                true
            )
            .apply { viewModel = this@CentralModalDialogFragment.viewModelInstance }


        // This indexes Easing.values() by the ordinal the builder stored. A missing key or missing
        // arguments read 0, the first constant, and an out-of-range value throws.
        Easing.values()
            .run { enterAnimation = get(arguments?.getInt(EXTRA_ANIMATION_ENTER) ?: 0) }

        Easing.values()
            .run { exitAnimation = get(arguments?.getInt(EXTRA_ANIMATION_EXIT) ?: 0) }


        arguments
            ?.run {

                val vm = viewModelInstance

                var titleText: CharSequence =
                    ""

                var descriptionText: CharSequence =
                    ""

                val title = getCharSequenceArray(EXTRA_TITLE)
                val description = getCharSequenceArray(EXTRA_DESCRIPTION)

                val imageUrl = getString(EXTRA_IMAGE_URL, "")
                val secondImageUrl = getString(EXTRA_SECOND_IMAGE_URL, "")
                // -1 is the builder's default and marks "no drawable". Only that exact value hides
                // the image below.
                val imageDrawable = getInt(EXTRA_IMAGE_DRAWABLE, 0)
                val button = getString(EXTRA_BUTTON, "")

                description
                    ?.run { descriptionText = toSpanned() }

                vm.message
                    .set(descriptionText)


                title
                    ?.run { titleText = toSpanned() }

                vm.title
                    .set(titleText)

                // A blank title, including an absent one, hides the title view.
                vm.titleVisibility
                    .set(titleText.takeIf { it.isNotBlank() }
                        ?.run { View.VISIBLE }
                        ?: View.GONE)


                // The description view is switched to visible only here. When the text is blank,
                // its visibility is left as the view model holds it.
                descriptionText.takeIf { it.isNotBlank() }
                    ?.run { vm.messageVisibility.set(View.VISIBLE) }


                vm.buttonText
                    .set(button)

                // The button is hidden when its label is blank, which includes a label the builder
                // never set.
                vm.buttonVisibility
                    .set(button.takeIf { it.isNotBlank() }
                        ?.run { View.VISIBLE }
                        ?: View.GONE)


                vm.imageUrl
                    .set(imageUrl)

                imageUrl.takeIf { it.isNotBlank() }
                    ?.run { vm.imageUrlVisibility.set(View.VISIBLE) }
                    ?: run { vm.imageUrlVisibility.set(View.GONE) }


                vm.secondImageUrl
                    .set(secondImageUrl)

                secondImageUrl.takeIf { it.isNotBlank() }
                    ?.run { vm.secondImageUrlVisibility.set(View.VISIBLE) }
                    ?: run { vm.secondImageUrlVisibility.set(View.GONE) }


                vm.imageDrawable
                    .set(imageDrawable)

                vm.imageDrawableVisibility
                    .set(imageDrawable
                        .takeIf { it != -1 }
                        ?.run { View.VISIBLE }
                        ?: View.GONE)



                // The screen tag id becomes this fragment's requestCode only when the builder
                // supplied one.
                if (containsKey(EXTRA_SCREEN_ID)) {
                    // Set screen ID
                    requestCode = getInt(EXTRA_SCREEN_ID)
                }
            }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Dimming is applied in onStart, once the dialog window exists. 0.4 dims the content
        // behind on a scale from 0 (none) to 1 (black), and it works only with FLAG_DIM_BEHIND
        // set.
        dialog
            ?.window
            ?.apply {

                val params = attributes
                params.dimAmount = 0.4f
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND

                // Reassigning attributes pushes the changed params to the window.
                attributes = params
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModelInstance
            .dialogDelegate = object : ResultCallback {

            override fun onResult(buttonId: DialogResult) {
                // The pressed button is stored before dismissing, so the result sent on dismissal
                // carries it.
                dialogResult = buttonId
                animateDismiss()
            }
        }
    }


    override fun handleBackPressed(backButtonPressed: Boolean) = animateDismiss()


    /**
     * NONE yields null, which shows the dialog in place without an enter slide.
     */
    override fun getEnterInterpolator(): Interpolator? = when (enterAnimation) {
        Easing.DEFAULT -> OvershootInterpolator()

        Easing.ACCELERATE_DECELERATE -> AccelerateDecelerateInterpolator()

        Easing.ACCELERATE -> AccelerateInterpolator(1.5f)

        Easing.LINEAR -> LinearInterpolator()

        Easing.NONE -> null
    }


    /**
     * NONE yields null, which closes the dialog immediately instead of animating it out.
     */
    override fun getExitInterpolator(): Interpolator? = when (exitAnimation) {
        Easing.DEFAULT -> AnticipateInterpolator()

        Easing.ACCELERATE_DECELERATE -> AccelerateDecelerateInterpolator()

        Easing.ACCELERATE -> AccelerateInterpolator(1.5f)

        Easing.LINEAR -> LinearInterpolator()

        Easing.NONE -> null
    }


    /**
     * This maps the stored ordinal back to DialogError. A missing key reads -1, which matches no
     * constant, so the result is NONE.
     */
    fun getRequestId(): DialogError = DialogError.values()
        .associateBy { it.ordinal }[arguments?.getInt(EXTRA_REQUEST_ID, -1)]
        ?: DialogError.NONE



    /**
     * This returns the builder's priority. With no arguments it is 1, but with arguments and no
     * such key getInt gives 0.
     */
    override fun getRetryCount(): Int = arguments?.getInt(EXTRA_RETRY_COUNT) ?: 1


    companion object {

        const val EXTRA_REQUEST_ID: String = "CentralModalDialogFragment.RequestID"
        const val EXTRA_ANIMATION_ENTER: String = "CentralModalDialogFragment.AnimationEnter"
        const val EXTRA_ANIMATION_EXIT: String = "CentralModalDialogFragment.AnimationExit"
        const val EXTRA_TITLE: String = "CentralModalDialogFragment.Title"
        const val EXTRA_DESCRIPTION: String = "CentralModalDialogFragment.Description"
        const val EXTRA_BUTTON: String = "CentralModalDialogFragment.MainButton"
        const val EXTRA_IMAGE_URL: String = "CentralModalDialogFragment.ImageURL"
        const val EXTRA_IMAGE_DRAWABLE: String = "CentralModalDialogFragment.ImageDrawable"
        const val EXTRA_SECOND_IMAGE_URL: String = "CentralModalDialogFragment.SecondImageURL"
        const val EXTRA_SCREEN_ID: String = "CentralModalDialogFragment.ScreenTagId"
        /**
         * The builder stores its priority field under this key.
         */
        const val EXTRA_RETRY_COUNT = "CentralModalDialogFragment.Priority"

    }
}
