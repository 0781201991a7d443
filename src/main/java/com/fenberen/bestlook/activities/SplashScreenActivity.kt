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

import i.a.b.e_2
import i.a.b.h_2

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class SplashScreenActivity : BaseViewModelActivity<SplashScreenActivityViewModel>() {

    private val presenterLazy: Lazy<SplashScreenInjector> = lazy {
        (application as App).appComponent
            .splashScreenBuilder()
            .remember(this)
            .build()
    }

    override fun registerLifecycleObserver() {
        presenterLazy.value.injectSplashScreen(this)
    }

    override fun createContentView(savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.setContentView<SplashScreenActivityBinding>(this, R.layout.activity_splash_screen)
        dataBinding.viewModel = viewModel
        return dataBinding.root
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent, including showNextScreen, see
        // this one.
        setIntent(intent)
        val h = e_2.s(this)
        h.a_4 = NavigationCallback
        h.d = true
        h.a()
    }

    override fun onStart() {
        super.onStart()
        val h = e_2.s(this)
        h.a_4 = NavigationCallback
        h.c = intent?.data
        h.a()
    }

    override fun onResume() {
        super.onResume()
        // Launched on every resume. The next screen opens only after loading finishes.
        GlobalScope.launch {
            viewModel.loadingSuspendable()
            showNextScreen()
        }
    }

    object NavigationCallback : e_2.d {

        /**
         * With no error, passes the JSON text on, which is "null" when json is null. Otherwise it
         * passes the error's a_4.
         */
        override fun a(json: JSONObject?, error: h_2?) {
            if (error == null) {
                p.a.a.a(json.toString())
            } else {
                p.a.a.a(error.a_4)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private fun showNextScreen() {
        val intent = Intent(this, MainActivity::class.java)
        // Forwards the launch extras and action so MainActivity receives the same input.
        this.intent?.extras?.let(intent::putExtras)
        intent.action = this.intent?.action
        startActivity(intent)
        // Finishing removes the splash from the back stack. The slide transition is set after
        // startActivity and finish.
        finish()
        overridePendingTransition(R.anim.slide_in_right_slow, R.anim.slide_out_left_slow)
    }
}
