/*
 * Base for modal dialogs that slide up into place and slide down before closing. Once the view
 * exists, the fragment registers itself as a global layout listener and as the dialog's key
 * listener. On the first layout pass it starts the enter animation from an offset equal to the
 * view height and then unregisters. Releasing the back key calls handleBackPressed, which by
 * default runs animateDismiss. That method detaches both listeners and plays the exit animation,
 * and dismissWithResult then closes the dialog and sends the result. Subclasses pick the
 * interpolators, and a null interpolator skips that animation.
 */
package app.ui.modal.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnticipateInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.DialogFragment
import app.session.state.BaseModalDialog
import com.fenberen.bestlook.R
import com.fenberen.viewmodel.screens.viewmodels.common.BaseDialogViewModel
import logging.core.Logger

abstract class BaseModalDialogFragment<T : BaseDialogViewModel> : BaseModalDialog<T>(),
    ViewTreeObserver.OnGlobalLayoutListener, DialogInterface.OnKeyListener {

    /**
     * A null exit interpolator makes animateDismiss close the dialog at once, and a null enter
     * interpolator leaves the view where layout placed it.
     */
    open fun getExitInterpolator(): Interpolator? = AnticipateInterpolator()
    open fun getEnterInterpolator(): Interpolator? = OvershootInterpolator()

    open fun handleBackPressed(backButtonPressed: Boolean) = animateDismiss()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.BestLookTheme
        )
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * The height is only known after layout, so the start offset is set here; for example a view
     * 800 px high starts at translationY 800 and moves to 0.
     */
    override fun onGlobalLayout() {

        view
            ?.let {

                getEnterInterpolator()
                    ?.run {
                        it.translationY = it.height.toFloat()

                        it.animate()
                            .translationY(0.0f)
                            .setInterpolator(this)
                            .setDuration(resources.getInteger(android.R.integer.config_longAnimTime).toLong())

                    }
            }

        // Unregistering after the first pass keeps later layout passes from replaying the enter
        // animation.
        view
            ?.viewTreeObserver
            ?.removeOnGlobalLayoutListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view
            ?.setOnApplyWindowInsetsListener { _, insets -> insets }

        this.view
            ?.viewTreeObserver
            ?.addOnGlobalLayoutListener(this)

        dialog
            ?.setOnKeyListener(this)


        requestCode
            ?.toInt()

    }

    /**
     * Only the key-up event triggers the handler, so one press runs it once, and returning true
     * stops the dialog's own back handling for that event; other keys and the down event return
     * false and pass on.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {

            handleBackPressed(true)
            return true
        }

        return false
    }

    /**
     * Clearing the key listener keeps further back presses from starting a second dismissal while
     * the exit animation runs.
     */
    fun animateDismiss() {

        dialog
            ?.setOnKeyListener(null)

        view
            ?.viewTreeObserver
            ?.removeOnGlobalLayoutListener(this)

        view
            ?.apply {

                // Both end and cancel lead to dismissal, so an interrupted animation still closes
                // the dialog.
                val listener = object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) { dismissWithResult() }
                    override fun onAnimationCancel(animation: Animator) { dismissWithResult() }
                }


                view?.run {

                    getExitInterpolator()
                        ?.let {

                            // The view slides down by its own height, which moves it off its
                            // laid-out position just as the enter animation moved it in.
                            animate()
                                .translationY(height.toFloat())
                                .setInterpolator(it)
                                .setDuration(this@BaseModalDialogFragment.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                                .setListener(listener)
                        }
                        ?: run { dismissWithResult() }
                }
            }
            ?: run { dismissWithResult() }
    }

    /**
     * Any exception from either call is logged instead of propagated; if dismissal throws,
     * sendResult is skipped.
     */
    @Suppress("TooGenericExceptionCaught")
    fun dismissWithResult() {
        try {

            dismissAllowingStateLoss()
            sendResult()

        } catch (ex: Exception) {

            Logger
                .error(ex)
        }
    }

    companion object {
        const val EXTRA_REQUEST_ID = 0
    }

}
