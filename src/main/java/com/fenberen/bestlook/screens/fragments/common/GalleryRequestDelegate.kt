package com.fenberen.bestlook.screens.fragments.common

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import b.h.a.e_2
import i.b.a.c.a

/**
 * Clears disposables only on ON_DESTROY, so this must be added as an observer to a lifecycle;
 * otherwise disposables.e() never runs.
 */
class GalleryRequestDelegate : LifecycleObserver {

    var pendingIntent: Intent? = null
    var pendingRequestCode: Int? = null
    var resultCallback: (() -> Unit)? = null
    var resultSource: e_2? = null
    var lastRequestCode: Int? = null

    val disposables = a()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clearSubscription() {
        disposables.e()
    }

    // A handled request of 0 stands for the default request code 1.
    fun matchesRequestCode(requestCode: Int?, handledRequest: Int) =
            when (handledRequest) {
                // A null request code never matches, whatever the handled request.
                0 -> requestCode?.equals(1) ?: false
                else -> requestCode?.equals(handledRequest) ?: false
            }
}
