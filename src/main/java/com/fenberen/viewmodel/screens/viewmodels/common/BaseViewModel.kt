package com.fenberen.viewmodel.screens.viewmodels.common

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.model.events.Navigation
import app.viewmodel.processing.navigation.NavigationDelegate
import java.util.Date

open class BaseViewModel<T : Navigation> : LifecycleObserver {

    init {
        Date().time
    }

    /**
     * A late-initialized property whose current state provides the navigator used by [navigate].
     */
    lateinit var navigationDelegate : NavigationDelegate<T>

    /**
     * Sends [direction] to the navigator of the delegate's current navigation state.
     */
    fun navigate(direction: T) {
        // Throws if navigationDelegate was never assigned, or with NullPointerException if its
        // live data holds no value yet.
        navigationDelegate.liveData.value!!.navigator.navigate(direction)
    }

    /**
     * Not bound to any lifecycle event, so it runs only when called directly.
     */
    @CallSuper
    open fun onViewInitialized() { }

    /**
     * Triggered when the observed lifecycle is created.
     */
    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onViewCreated() {
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onViewStarted() {
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onViewResumed() {
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onViewPaused() {
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onViewStopped() {
    }

    /**
     * Triggered when the observed lifecycle is being destroyed.
     */
    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onViewDestroyed() {
    }

}
