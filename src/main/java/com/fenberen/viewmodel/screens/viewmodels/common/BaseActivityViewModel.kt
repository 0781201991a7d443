/*
 * Base for activity view models that observe a lifecycle. It holds an optional runtime repository
 * and a disposable container for subclasses, which is emptied whenever the observed lifecycle
 * pauses.
 */
package com.fenberen.viewmodel.screens.viewmodels.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.onboarding.GenderSelectionState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference

open class BaseActivityViewModel : LifecycleObserver {

    @JvmField
    var runtimeRepository: GenderSelectionState? = null

    val disposables: CompositeDisposable = CompositeDisposable()

    init {
        AtomicReference(PublishSubject.create<Any>())
    }

    /**
     * clear() keeps the container reusable, so subscriptions added after a resume still work.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onActivityPaused() {
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onActivityResumed() {
    }
}
