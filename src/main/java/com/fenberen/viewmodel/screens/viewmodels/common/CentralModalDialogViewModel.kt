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

    /**
     * Drawable resource shown beside the text; -1 means none.
     */
    val imageDrawable = ObservableInt(-1)

    val imageDrawableVisibility = ObservableInt(8)

    /**
     * Two images given by URL or local file path, e.g. the two photos of a round.
     */
    val imageUrl = ObservableField<String>("")

    val imageUrlVisibility = ObservableInt(8)

    val secondImageUrl = ObservableField<String>("")

    val secondImageUrlVisibility = ObservableInt(8)

}
