/*
 * Shows the splash screen while the view model loads, then opens MainActivity and finishes. A
 * Branch session starts on each start with the intent's data and is re-initialised on a new
 * intent; both report through NavigationCallback, which only logs. Loading runs as a job launched
 * in onResume and cancelled in onPause.
 */
package com.fenberen.bestlook.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import app.ui.databinding.SplashScreenActivityBinding
import app.di.injectors.SplashScreenInjector
import app.ui.base.BaseViewModelActivity

import com.fenberen.bestlook.App
import com.fenberen.bestlook.R
import com.fenberen.viewmodel.screens.viewmodels.SplashScreenActivityViewModel

import io.branch.referral.Branch
import io.branch.referral.BranchError

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject
import timber.log.Timber

class SplashScreenActivity : BaseViewModelActivity<SplashScreenActivityViewModel>() {

    /**
     * Built on first use from the application's component; registerLifecycleObserver uses it to
     * inject this activity.
     */
    val presenterLazy: Lazy<SplashScreenInjector> = lazy {
        (application as App).appComponent
            .splashScreenBuilder()
            .remember(this)
            .build()
    }

    private var loading: Job? = null

    override fun registerLifecycleObserver() {
        presenterLazy.value.injectSplashScreen(this)
    }

    override fun createContentView(savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.setContentView<SplashScreenActivityBinding>(this, R.layout.activity_splash_screen)
        dataBinding.setViewModel(viewModel)
        return dataBinding.root
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets showNextScreen later copy this intent's extras and
        // action rather than the first one's.
        setIntent(intent)
        Branch.sessionBuilder(this)
            .withCallback(NavigationCallback)
            .reInit()
    }

    override fun onStart() {
        super.onStart()
        Branch.sessionBuilder(this)
            .withCallback(NavigationCallback)
            .withData(intent?.data)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // Kept so onPause can cancel it. Cancellation can stop the job only at suspension points
        // inside loadingSuspendable; once that returns, showNextScreen runs.
        loading = GlobalScope.launch {
            viewModel.loadingSuspendable()
            showNextScreen()
        }
    }

    /** Loading stops while the splash is paused and starts over on the next resume. */
    override fun onPause() {
        super.onPause()
        loading?.cancel()
    }

    object NavigationCallback : Branch.BranchReferralInitListener {

        /**
         * With no error, passes the JSON text on, which is "null" when json is null. Otherwise it
         * passes the error's message.
         */
        override fun onInitFinished(json: JSONObject?, error: BranchError?) {
            if (error == null) {
                Timber.e(json.toString())
            } else {
                Timber.e(error.message)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private fun showNextScreen() {
        val intent = Intent(this, MainActivity::class.java)
        // Extras are copied only when present; the action is copied even when null, so
        // MainActivity gets the same launch data.
        this.intent?.extras?.let(intent::putExtras)
        intent.action = this.intent?.action
        startActivity(intent)
        finish()
        // Called after startActivity and finish so the slide animations apply to this switch.
        overridePendingTransition(R.anim.slide_in_right_slow, R.anim.slide_out_left_slow)
    }
}
