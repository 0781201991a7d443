/*
 * Base for modal dialogs that also act as session states and report their outcome once to a
 * listener. The session hooks map onto dialog operations: reset dismisses without state checks,
 * activity follows visibility, and priority equals the retry count.
 */
package app.session.state

import androidx.fragment.app.DialogFragment
import app.ui.common.DialogError
import app.ui.common.DialogResult
import app.ui.common.ErrorCallback as OnModalDialogButtonClickListener
import app.ui.modal.dialog.CentralModalDialogFragment
import com.fenberen.viewmodel.screens.viewmodels.common.BaseDialogViewModel

abstract class BaseModalDialog<T : BaseDialogViewModel> : DialogFragment(), SessionState {
    /**
     * Set before the listener is looked up, so repeated sendResult calls report at most once.
     */
    var resultSent = false
    var requestCode: Int? = null
    var dialogResult: DialogResult = DialogResult.CANCELLED

    override fun getRetryCount(): Int
        = 1

    override fun reset() = dismissAllowingStateLoss()

    override fun getError(): DialogError
        = (this as CentralModalDialogFragment).getRequestId()

    override fun isActive(): Boolean
        = isVisible

    /**
     * Always 1, because it returns the retry count.
     */
    override fun getPriority(): Int
        = retryCount

    lateinit var viewModel: T
    /**
     * Until viewModel is assigned, sendResult does nothing.
     */
    open val hasViewModel: Boolean get() = ::viewModel.isInitialized

    // Reports the result once: to the target fragment if one is set, otherwise to the activity.
    open fun sendResult() {
        // Skips while detached or without a view model; dialogResult stays CANCELLED unless set
        // earlier.
        if (!resultSent && hasViewModel && isAdded) {
            resultSent = true
            val caller = if (targetFragment != null) {
                targetFragment as OnModalDialogButtonClickListener
            } else {
                activity as? OnModalDialogButtonClickListener ?: return
            }
            caller.onError(dialogResult, error)
        }
    }
}
