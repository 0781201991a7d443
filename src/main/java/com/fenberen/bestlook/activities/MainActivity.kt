/*
 * Sets up the app's navigation container: the layout is inflated through data binding with the
 * view model attached, then the navigation graph is set on the NavHostFragment in that layout. One
 * lazily built FragmentInjector injects the activity and is exposed under three accessors. Back
 * presses go first to the host's first fragment when it is Releasable.
 */
package com.fenberen.bestlook.activities

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import app.obvotix.Releasable
import app.ui.base.BaseViewModelActivity
import app.ui.databinding.MainActivityBinding
import app.di.injectors.FragmentInjector

import com.fenberen.bestlook.App
import com.fenberen.bestlook.R
import com.fenberen.viewmodel.screens.viewmodels.MainActivityViewModel

class MainActivity : BaseViewModelActivity<MainActivityViewModel>() {

    /**
     * Built on first access from the application's component, so the application must be an App;
     * every accessor below returns this one instance.
     */
    private val presenterLazy: Lazy<FragmentInjector> =
        lazy { (application as App).appComponent.fragmentBuilder().remember(this).build() }

    override fun registerLifecycleObserver() {
        getPresenter().injectMain(this)
    }

    override fun createContentView(savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.setContentView<MainActivityBinding>(this, R.layout.activity_main)
        dataBinding.viewModel = viewModel
        // Runs after setContentView so the host fragment in the layout can be found; the graph
        // starts with no arguments.
        setupNavGraph(null)
        return dataBinding.root
    }

    private fun setupNavGraph(bundle: Bundle?) {
        // The cast throws if no NavHostFragment has this id.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.setGraph(
            R.navigation.container_nav_graph,
            bundle
        )
    }

    private val navHostFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    override fun onResume() {
        super.onResume()
    }

    fun getPresenter(): FragmentInjector = presenterLazy.value

    /** The same injector, under the name the screens use. */
    @get:JvmName("presenterInjector")
    val presenter: FragmentInjector
        get() = presenterLazy.value

    /** The same injector, as the cropper screen names it. */
    @get:JvmName("componentInjector")
    val component: FragmentInjector
        get() = presenterLazy.value

    /**
     * Hands the back press to the first child fragment's release(); the default handling runs only
     * when that fragment isn't Releasable or release() yields null.
     */
    override fun onBackPressed() {
        ((navHostFragment as NavHostFragment)
            .childFragmentManager
            .fragments
            .getOrNull(0) as? Releasable)
            ?.release()
            ?: run {
                super.onBackPressed()
            }

    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The graph is set again, with the saved bundle as its arguments, only when this flag is
        // true.
        if (savedInstanceState.getBoolean(RESTORE_NAV_CONTROLLER, false)) {
            setupNavGraph(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(RESTORE_NAV_CONTROLLER, false)
    }

    companion object {
        private const val RESTORE_NAV_CONTROLLER = "RestoreNavController"
    }
}
