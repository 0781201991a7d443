/*
 * Offers three gender choices, of which at most one is selected, and reports the choice. Every
 * resume rebuilds the list unselected, with one shared click handler. A click toggles the clicked
 * item, clears the others, pulses selectionLiveData and lets updateSelection recompute
 * hasSelection, the label colour and the gender stored in runtimeRepository.
 */
package com.fenberen.viewmodel.screens.viewmodels

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.onboarding.GenderSelectionState
import app.onboarding.OnboardingStrings
import app.onboarding.resources.ColorProvider
import app.onboarding.resources.ColorRole
import app.onboarding.resources.DrawableProvider
import app.onboarding.resources.StringKey
import app.model.items.GenderItem
import app.model.events.OnboardingNavigation
import com.fenberen.data.data.entity.service.entity.Gender
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel

class ChooseGenderToImpressViewModel (
    stringRepository: OnboardingStrings,
    private val drawableProvider: DrawableProvider,
    private val colorProvider: ColorProvider,
    context: Context,
    private val runtimeRepository: GenderSelectionState
) : BaseViewModel<OnboardingNavigation>() {

    @JvmField val items = ObservableArrayList<GenderItem>()
    val hasSelection = ObservableBoolean(false)

    val labelColor = ObservableInt(colorProvider.getColor(
        ColorRole.TEXT_COLOR_DISABLED))
    private val menLabel = stringRepository.getString(StringKey.GENDER_TO_IMPRESS_SCREEN_MEN_LABEL)
    private val womenLabel = stringRepository.getString(
        StringKey.GENDER_TO_IMPRESS_SCREEN_WOMEN_LABEL)
    private val everyoneLabel = stringRepository.getString(
        StringKey.GENDER_TO_IMPRESS_SCREEN_EVERYONE_LABEL)

    val selectionLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Clicking the selected item again unselects it, leaving nothing selected.
     */
    private val onItemSelected = { item: GenderItem, _: Boolean ->
        for (genderItem in items) {
            if (genderItem != item) {
                genderItem.selected = false
            }
        }
        item.selected = !item.selected

        selectionLiveData.value = true
        selectionLiveData.value = false

        updateSelection()
    }

    /**
     * Starts from the empty state and lets a selected item override it; when nothing is selected
     * runtimeRepository is not written, so it keeps the last chosen gender.
     */
    private fun updateSelection() {
        hasSelection.set(false)
        labelColor.set(colorProvider.getColor(
            ColorRole.TEXT_COLOR_DISABLED))

        items.forEach {
            if (it.selected) {
                hasSelection.set(true)
                labelColor.set(colorProvider.getColor(
                    ColorRole.TEXT_COLOR_PRIMARY_INVERSE))

                runtimeRepository.setGenderToImpress(it.gender)
            }
        }
    }

    override fun onViewResumed() {
        super.onViewResumed()

        // Rebuilding here drops any earlier selection each time the view resumes.
        items.clear()
        items.addAll(
            listOf(
                GenderItem(Gender.MALE, menLabel, false, onItemSelected),
                GenderItem(Gender.FEMALE, womenLabel, false, onItemSelected),
                GenderItem(Gender.BOTH, everyoneLabel, false, onItemSelected)
            )
        )

        updateSelection()
    }
}
