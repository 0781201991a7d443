package com.fenberen.bestlook.screens.fragments.common

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Clears disposables only on ON_DESTROY, so this must be added as an observer to a lifecycle;
 * otherwise disposables.clear() never runs.
 */
class GalleryRequestDelegate : LifecycleObserver {

    var pendingIntent: Intent? = null
    var resultCode: Int? = null
    var resultCallback: (() -> Unit)? = null
    @JvmField var rxPermission: RxPermissions? = null
    var lastRequestCode: Int? = null

    val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clearSubscription() {
        disposables.clear()
    }

    // A handled request of 0 stands for the default request code 1.
    fun matchesRequestCode(requestCode: Int?, handledRequest: Int) =
            when (handledRequest) {
                // A null request code never matches, whatever the handled request.
                0 -> requestCode?.equals(1) ?: false
                else -> requestCode?.equals(handledRequest) ?: false
            }
}
