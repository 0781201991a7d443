package com.fenberen.viewmodel.screens.viewmodels

import timber.log.Timber

/**
 * Logs this throwable with its stack trace at debug level.
 */
fun Throwable.logDebugStacktrace() {
    Timber.d(this)
}
