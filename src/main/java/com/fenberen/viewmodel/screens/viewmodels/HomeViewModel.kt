package com.fenberen.viewmodel.screens.viewmodels

import androidx.databinding.ObservableField
import app.onboarding.OnboardingStrings
import app.onboarding.resources.DrawableId
import app.onboarding.resources.DrawableProvider
import app.onboarding.resources.StringKey
import app.model.events.HomeNavigation
import app.core.ui.common.viewmodel.toolbar.ToolbarModel
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel

/**
 * Sets up the shared toolbar for the home screen. The right action opens the menu.
 */
class HomeViewModel(
    stringRepository: OnboardingStrings,
    val toolbarViewModel: ToolbarModel,
    drawableProvider: DrawableProvider
    ) : BaseViewModel<HomeNavigation>() {

    val titleText = ObservableField(
        stringRepository.getString(StringKey.HOME_SCREEN_TITLE))

    val descriptionText = ObservableField(
        stringRepository.getString(StringKey.HOME_SCREEN_DESC))

    init {
        toolbarViewModel.title.set(
            stringRepository.getString(StringKey.HOME_SCREEN_TOOLBAR_TITLE))

        toolbarViewModel.rightActionIcon.set(
            drawableProvider.getDrawable(DrawableId.TITLE_ACTION_MENU))

        toolbarViewModel.rightActionEnabled.set(true)
        // The type and the click handler are set together so the icon and the navigation stay
        // consistent.
        toolbarViewModel.rightActionType = ToolbarModel.RightActionType.MENU
        toolbarViewModel.setOnRightActionClick {
            navigate(HomeNavigation(HomeNavigation.HomeDirection.MENU))
        }
    }
}
