package com.fenberen.viewmodel.screens.viewmodels

import androidx.databinding.ObservableInt
import com.fenberen.viewmodel.screens.viewmodels.common.BaseActivityViewModel
import kotlinx.coroutines.delay

class SplashScreenActivityViewModel : BaseActivityViewModel() {

    /**
     * Starts at 0, which is View.VISIBLE.
     */
    val loadingVisibility = ObservableInt(0)

    /**
     * Held as an ObservableInt so bindings can read the delay.
     */
    val splashDelay = ObservableInt(3000000)

    /** The progress bar's end: the whole splash delay. */
    @JvmField
    val progressMax: ObservableInt = splashDelay

    @JvmField
    val progress = ObservableInt(0)

    /**
     * Advances the progress to the end of the splash delay, one step at a time.
     */
    suspend fun loadingSuspendable() {
        for (step in 1..PROGRESS_STEPS) {
            delay(STEP_MILLIS)
            progress.set((splashDelay.get().toLong() * step / PROGRESS_STEPS).toInt())
        }
    }

    companion object {
        private const val PROGRESS_STEPS = 20
        private const val STEP_MILLIS = 50L
    }
}
