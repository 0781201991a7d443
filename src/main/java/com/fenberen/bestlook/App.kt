package com.fenberen.bestlook

import android.app.Application
import app.di.AppComponentProvider
import app.di.providers.AppComponent
import io.branch.referral.Branch
import timber.log.Timber

/**
 * The application: builds the dependency graph once and starts logging and Branch.
 */
open class App : Application() {

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        Branch.getAutoInstance(this)
        appComponent = AppComponentProvider().createComponent(this)
    }
}
