/*
 * Gates dialogs so a new one is shown only when the dialog kept in the shared SessionHolder allows
 * it. notifyEvent must run first: it holds the host weakly, picks the default tag and subscribes
 * to the host's lifecycle. canResume checks the new dialog, swaps it into the store and shows it,
 * and a host pause resets and drops the kept dialog.
 */
package com.fenberen.dialogmanager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.session.SessionHandler
import app.session.SessionHolder
import app.session.state.SessionState
import java.lang.ref.WeakReference
import timber.log.Timber

class PrioritizedDialogManager(private val dialogStore: SessionHolder)
    : SessionHandler, LifecycleObserver {

    private var clearOnPause = true
    private var defaultTag: String = ""
    private lateinit var lifecycleOwner: WeakReference<LifecycleOwner>

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun hostPaused() {
        if (clearOnPause) {
            synchronized(dialogStore) {
                // Clearing on pause means a dialog shown before the pause no longer blocks new
                // ones after the host resumes.
                dialogStore.state?.reset()
                dialogStore.state = null
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun hostResumed() {
        if (!::lifecycleOwner.isInitialized) {
            throw RuntimeException("DialogManager is not initialized, you forgot to attach to fragment")
        }
    }

    override fun notifyEvent(lifecycleOwner: LifecycleOwner, defaultTag: String?) {
        this.lifecycleOwner = WeakReference(lifecycleOwner)
        // A null or blank tag falls back to the host's simple class name, e.g. a host class
        // ProfileFragment gives the tag ProfileFragment.
        this.defaultTag = if (defaultTag.isNullOrBlank())
            lifecycleOwner::class.simpleName ?: ""
        else
            defaultTag

        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun hostDestroyed(host: LifecycleOwner) {
        host.lifecycle.removeObserver(this)
    }

    override fun canResume(dialog: SessionState, tag: String?): Boolean {
        // a dialog of the same type is already shown
        synchronized(dialogStore) {
            val errorType = dialogStore.state?.error
            // An inactive kept dialog never blocks; an active one with the same error value
            // rejects the new dialog.
            if (dialogStore.state?.isActive == true && errorType == dialog.error) {
                return false
            }
        }

        // the shown dialog has a higher priority
        synchronized(dialogStore) {
            val systPriority = dialogStore.state?.priority
            // Only strictly higher priority wins: a kept 5 against a new 3 rejects, while a kept 3
            // against a new 3 or 5 goes on to be replaced.
            if (dialogStore.state?.isActive == true && systPriority != null && systPriority > dialog.priority) {
                return false
            }
        }

        synchronized(dialogStore) {
            dialogStore.state?.reset()
            dialogStore.state = dialog
        }

        // This check runs after the swap, so a dialog that is not a DialogFragment is already the
        // kept state when the exception is thrown.
        if (dialog !is DialogFragment) {
            throw IllegalArgumentException("Iris dialog should extend DialogFragment")
        }

        // If the weakly held host was collected, or is neither an activity nor a fragment, only an
        // error is logged, yet true is still returned.
        when (val owner = lifecycleOwner.get()) {
            // Activity
            is FragmentActivity -> owner.supportFragmentManager
            is Fragment -> owner.parentFragmentManager
            else -> {
                null
            }
        }?.let {
            dialog.show(it, tag ?: defaultTag)
        } ?: Timber.e("Fragment manager is null!")

        return true
    }
}
