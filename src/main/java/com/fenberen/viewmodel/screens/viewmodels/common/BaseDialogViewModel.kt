/*
 * Base for dialog view models that observe a lifecycle. It maps the six lifecycle events to open
 * hooks that subclasses override, and it carries a settable result callback for the dialog's
 * owner.
 */
package com.fenberen.viewmodel.screens.viewmodels.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui.common.ResultCallback

open class BaseDialogViewModel : LifecycleObserver {

    var dialogDelegate: ResultCallback? = null

    /**
     * Each hook runs when the observed lifecycle reaches that event, and all six are empty here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onViewCreated() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onViewStarted() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onViewResumed() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onViewPaused() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onViewStopped() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onViewDestroyed() {
    }

}
