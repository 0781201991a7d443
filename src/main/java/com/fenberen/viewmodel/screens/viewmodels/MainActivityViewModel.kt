/*
 * Activity view model that adds nothing to BaseActivityViewModel.
 */
package com.fenberen.viewmodel.screens.viewmodels

import com.fenberen.viewmodel.screens.viewmodels.common.BaseActivityViewModel

class MainActivityViewModel() : BaseActivityViewModel() {
}
