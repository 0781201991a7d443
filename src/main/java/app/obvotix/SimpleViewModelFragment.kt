/*
 * Adds nothing to ViewModelFragment, so subclasses inherit only its view-created hook and
 * navigation stream.
 */
package app.obvotix

import app.model.events.Navigation as NavigationDirection
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel

abstract class SimpleViewModelFragment<T : BaseViewModel<out NavigationDirection>> : ViewModelFragment<T>()
