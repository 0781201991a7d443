/*
 * Drives the result screen. At construction it copies the two choices and a gender-based title
 * from the repositories into bindable fields. Once the view reports initialization, it waits half
 * a second on a background coroutine and then reveals the panel picked by rawChoice: it hides that
 * panel's overlay, tints its background and shows its spinner. The two buttons become
 * ShareNavigation events sent through the base class navigator, so navigationDelegate must be set
 * before either is pressed.
 */
package com.fenberen.viewmodel.screens.viewmodels

import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.model.events.ShareNavigation
import app.onboarding.GenderSelectionState
import app.onboarding.OnboardingStrings
import app.onboarding.resources.ColorProvider
import app.onboarding.resources.ColorRole
import app.onboarding.resources.StringKey
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResultViewModel(val stringRepository: OnboardingStrings,
                      val runtimeRepository: GenderSelectionState,
                      val colorProvider: ColorProvider,
                      context: Context) :
        BaseViewModel<ShareNavigation>() {

    /**
     * Read once at construction, so later changes to the repository's choices do not update these
     * fields.
     */
    val titleText = ObservableField<String>(runtimeRepository.firstChoice)

    val subtitleText = ObservableField<String>(runtimeRepository.secondChoice)

    /**
     * Both spinners start at 8 (View.GONE), and animateResult sets only the chosen one to 0
     * (View.VISIBLE).
     */
    val firstSpinnerVisibility = ObservableInt(8)

    val secondSpinnerVisibility = ObservableInt(8)

    val firstSpinnerAlpha = ObservableFloat(1f)

    val secondSpinnerAlpha = ObservableFloat(1f)

    /**
     * Both backgrounds start transparent, and animateResult switches only the chosen side to
     * TRANSPARENT_WHITE.
     */
    val secondBackgroundColor = ObservableInt(colorProvider.getColor(ColorRole.TRANSPARENT))

    val firstBackgroundColor = ObservableInt(colorProvider.getColor(ColorRole.TRANSPARENT))

    /**
     * Overlays start visible (0), and animateResult hides only the chosen one by setting it to 8.
     */
    val firstOverlayVisibility = ObservableInt(0)

    val secondOverlayVisibility = ObservableInt(0)

    val genderTitle = ObservableField<String>("")

    val backToHomeLabel = ObservableField<String>(stringRepository.getString(StringKey.RESULT_SCREEN_BACK_TO_HOME_LABEL))

    /**
     * Back to the home screen.
     */
    fun onBackToHome() {
        // The BACK direction carries no payload, so null is passed.
        navigate(ShareNavigation(ShareNavigation.ShareDirection.BACK, null))
    }

    /**
     * Shares the result; the message carries the sharing image URL the server returned, which
     * processing keeps in pendingChoice.
     */
    fun onShare() {
        navigate(ShareNavigation(ShareNavigation.ShareDirection.SHARE, runtimeRepository.pendingChoice))
    }

    /**
     * The 500 ms pause blocks a background worker thread instead of suspending. Because
     * animateResult sits in finally, an interrupt still lets the reveal run.
     */
    override fun onViewInitialized() {
        GlobalScope.launch {
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } finally {
                animateResult(this@ResultViewModel)
            }

        }
    }

    init {
        // The first gender choice picks the men title, the second the women title.
        genderTitle.set(
                stringRepository.getString(
                        when (runtimeRepository.getGenderToImpress().ordinal) {
                            0 -> {
                                StringKey.RESULT_SCREEN_MEN_TITLE
                            }
                            1 -> {
                                StringKey.RESULT_SCREEN_WOMEN_TITLE
                            }
                            else -> StringKey.RESULT_SCREEN_EVERYONE_TITLE
                        }
                )
        )
    }

    companion object {
        /**
         * Runs on the calling background thread and writes the observable fields directly. A
         * rawChoice of "1" animates the first panel and "2" the second; any other value changes
         * nothing.
         */
        @JvmStatic
        fun animateResult(model: ResultViewModel) {
            val c = ColorRole.TRANSPARENT_WHITE
            if (model.runtimeRepository.rawChoice == "1") {
                model.firstOverlayVisibility.set(8)
                model.firstBackgroundColor.set(model.colorProvider.getColor(c))
                var i = 1
                // Runs 300 steps of about 1 ms each, and step i sets the alpha to 1 + i/1000, so
                // step 1 gives 1.001. The spinner is made visible only after the loop ends.
                while (i <= 300) {
                    try {
                        Thread.sleep(1.toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    } finally {
                        model.firstSpinnerAlpha.set(1 + i / 1000f)
                    }
                    i++
                }
                model.firstSpinnerVisibility.set(0)
            } else if (model.runtimeRepository.rawChoice == "2") {
                model.secondOverlayVisibility.set(8)
                model.secondBackgroundColor.set(model.colorProvider.getColor(c))
                var i = 1
                // Same sequence as the first panel, applied to the second panel's fields.
                while (i <= 300) {
                    try {
                        Thread.sleep(1.toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    } finally {
                        model.secondSpinnerAlpha.set(1 + i / 1000f)
                    }
                    i++
                }
                model.secondSpinnerVisibility.set(0)
            }
        }
    }
}
