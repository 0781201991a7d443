/*
 * Holds bindable title, message and single-button text for a modal dialog. Each comes with a
 * visibility that starts at 8 (View.GONE), so it stays hidden until set.
 */
package com.fenberen.viewmodel.screens.viewmodels.common

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

open class ModalDialogViewModel : BaseDialogViewModel() {

    val title = ObservableField<CharSequence>("")

    val titleVisibility = ObservableInt(8)

    val message = ObservableField<CharSequence>("")

    val messageVisibility = ObservableInt(8)

    val buttonText = ObservableField<String>("")

    val buttonVisibility = ObservableInt(8)

}
