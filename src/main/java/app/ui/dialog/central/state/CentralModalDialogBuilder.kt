/*
 * Collects the content of a central modal dialog in mutable fields, then createDialog packs them
 * into the arguments Bundle of a new CentralModalDialogFragment. It also registers the caller as
 * the target fragment and resets every field to its default, so one builder can be reused for the
 * next dialog without leaking old values. The target must implement the click-listener interface,
 * otherwise an IllegalArgumentException is thrown and nothing is reset.
 */
package app.ui.dialog.central.state

import android.os.Bundle
import android.text.Spanned
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import app.onboarding.OnboardingStrings
import app.ui.common.DialogError
import app.ui.common.Easing
import app.ui.common.ErrorCallback as OnModalDialogButtonClickListener
import app.ui.modal.dialog.CentralModalDialogFragment
import java.util.ArrayList

class CentralModalDialogBuilder(stringRepository: OnboardingStrings) {

    /**
     * Written under EXTRA_RETRY_COUNT, which the fragment's getRetryCount reads back.
     */
    var priority: Int = 1

    /**
     * Each list is stored as a CharSequence array, and the fragment turns the array back into one
     * piece of text with toSpanned.
     */
    val titleSpans = ArrayList<Spanned>()
    val descriptionSpans = ArrayList<Spanned>()

    var imageUrl: String? = null
    var secondImageUrl: String? = null
    var mainButtonLabel: String? = null

    /**
     * -1 means no drawable; the fragment shows the drawable view only when the stored value is not
     * -1.
     */
    @DrawableRes
    var imageDrawable: Int = -1

    /**
     * Passed by ordinal, so the fragment can rebuild the value only while both sides see the same
     * Easing constant order.
     */
    var enterAnimation: Easing = Easing.DEFAULT
    var exitAnimation: Easing = Easing.DEFAULT

    /**
     * Written only when non-null; the fragment checks containsKey before using it.
     */
    @IdRes
    var screenTagId: Int? = null

    fun createDialog(target: Fragment, requestId: DialogError): CentralModalDialogFragment {

        return if (target is OnModalDialogButtonClickListener) {

            CentralModalDialogFragment().also { dialog ->

                dialog.arguments = Bundle().apply {
                    putCharSequenceArray(CentralModalDialogFragment.EXTRA_TITLE, titleSpans.toTypedArray())
                    putCharSequenceArray(CentralModalDialogFragment.EXTRA_DESCRIPTION, descriptionSpans.toTypedArray())
                    // Null URLs become empty strings, and the fragment hides an image view whose
                    // URL is blank.
                    putString(CentralModalDialogFragment.EXTRA_IMAGE_URL, imageUrl ?: "")
                    putString(CentralModalDialogFragment.EXTRA_SECOND_IMAGE_URL, secondImageUrl ?: "")
                    putInt(CentralModalDialogFragment.EXTRA_IMAGE_DRAWABLE, imageDrawable)
                    putString(CentralModalDialogFragment.EXTRA_BUTTON, mainButtonLabel ?: "")
                    // The same ordinal is also the target request code below; getRequestId maps it
                    // back to a DialogError.
                    putInt(CentralModalDialogFragment.EXTRA_REQUEST_ID, requestId.ordinal)
                    putInt(CentralModalDialogFragment.EXTRA_ANIMATION_ENTER, enterAnimation.ordinal)
                    putInt(CentralModalDialogFragment.EXTRA_ANIMATION_EXIT, exitAnimation.ordinal)
                    putInt(CentralModalDialogFragment.EXTRA_RETRY_COUNT, priority)
                    screenTagId?.run { putInt(CentralModalDialogFragment.EXTRA_SCREEN_ID, this) }
                }

                @Suppress("UNNECESSARY_SAFE_CALL")
                dialog.setTargetFragment(target, requestId.ordinal)

                // The Bundle already holds new arrays from toTypedArray, so clearing the lists
                // here does not empty the dialog that was just built.
                titleSpans.clear()
                descriptionSpans.clear()
                imageUrl = null
                secondImageUrl = null
                imageDrawable = -1
                mainButtonLabel = null
                enterAnimation = Easing.DEFAULT
                exitAnimation = Easing.DEFAULT
                screenTagId = null
                priority = 1
            }
        }
        else throw IllegalArgumentException("Fragment should implement ModalDialogFragment.OnModalDialogButtonClickListener interface")
    }
}
