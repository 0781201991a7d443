package app.core.ui.common.viewmodel.toolbar

import android.view.Gravity
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.onboarding.OnboardingStrings

/**
 * State of the shared toolbar (item_toolbar): a left action icon, a title and a right action that
 * shows either an icon or a text. ItemToolbarBinding binds these fields and calls the click handlers.
 */
class ToolbarModel(val strings: OnboardingStrings) {

    enum class RightActionType { MENU, CLOSE }

    val title = ObservableField("")
    val titleGravity = ObservableInt(Gravity.CENTER)

    val leftActionVisibility = ObservableInt(View.GONE)
    val leftActionIcon = ObservableInt(0)
    var onLeftActionClick: () -> Unit = {}

    val rightActionIcon = ObservableInt(0)
    val rightActionIconVisibility = ObservableInt(View.VISIBLE)
    val rightActionText = ObservableField("")
    val rightActionTextVisibility = ObservableInt(View.GONE)
    val rightActionEnabled = ObservableBoolean(false)
    var rightActionType = RightActionType.MENU

    /** Whether the right action may be used; the cropper sets it when no face is required. */
    val drawables: ObservableBoolean get() = rightActionEnabled

    private var onRightActionClick: () -> Unit = {}

    fun setOnRightActionClick(action: () -> Unit) {
        onRightActionClick = action
    }

    fun onLeftActionClicked() = onLeftActionClick()

    fun onRightActionClicked() {
        if (rightActionEnabled.get()) onRightActionClick()
    }
}
