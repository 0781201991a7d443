package com.fenberen.viewmodel.screens.viewmodels

import android.content.Context
import app.onboarding.OnboardingStrings
import app.onboarding.resources.DrawableId
import app.onboarding.resources.DrawableProvider
import app.onboarding.resources.StringKey
import app.model.events.MenuNavigation
import app.core.ui.common.viewmodel.toolbar.ToolbarModel
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel

/**
 * Sets up the shared toolbar for the menu screen. Its right action closes the menu by navigating
 * back.
 */
class MenuViewModel(
    val toolbarViewModel: ToolbarModel,
    context: Context,
    stringRepository: OnboardingStrings,
    drawableProvider: DrawableProvider
) : BaseViewModel<MenuNavigation>() {

    init {
        toolbarViewModel.title.set(
            stringRepository.getString(StringKey.MENU_TITLE))

        toolbarViewModel.titleGravity.set(5)
        toolbarViewModel.rightActionIcon.set(
            drawableProvider.getDrawable(DrawableId.TITLE_ACTION_CLOSE))

        toolbarViewModel.rightActionEnabled.set(true)
        toolbarViewModel.rightActionType = ToolbarModel.RightActionType.CLOSE
        // The close action maps to BACK, not to a separate close direction.
        toolbarViewModel.setOnRightActionClick {
            navigate(MenuNavigation(MenuNavigation.MenuDirection.BACK))
        }
    }
}
