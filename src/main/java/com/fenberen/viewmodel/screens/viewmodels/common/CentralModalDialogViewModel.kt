package com.fenberen.viewmodel.screens.viewmodels.common

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class CentralModalDialogViewModel : ModalDialogViewModel() {

    val primaryButtonText = ObservableField<String>("")

    val secondaryButtonText = ObservableField<String>("")

    val primaryButtonVisibility = ObservableInt(8)

    val secondaryButtonVisibility = ObservableInt(8)

    /**
     * Defaults to 0 (VISIBLE), unlike the other visibilities here, which start as 8 (GONE).
     */
    val extraVisibility = ObservableInt()

    val closeVisibility = ObservableInt(8)

}
