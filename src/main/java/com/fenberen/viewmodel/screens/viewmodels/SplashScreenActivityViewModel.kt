package com.fenberen.viewmodel.screens.viewmodels

import androidx.databinding.ObservableInt
import com.fenberen.viewmodel.screens.viewmodels.common.BaseActivityViewModel

class SplashScreenActivityViewModel : BaseActivityViewModel() {

    /**
     * Starts at 0, which is View.VISIBLE.
     */
    val loadingVisibility = ObservableInt(0)

    /**
     * Held as an ObservableInt so bindings can read the delay.
     */
    val splashDelay = ObservableInt(3000000)

}
