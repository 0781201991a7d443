/*
 * Connects a fragment to its view model. Once the view exists, it runs the onContentReady hook and
 * then notifies the view model. observeNavigation turns the view model's navigation subject into a
 * deduplicated stream observed on the main thread.
 */
package app.obvotix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.model.events.Navigation as NavigationDirection
import app.viewmodel.processing.navigation.NavigationDelegate
import com.fenberen.viewmodel.screens.viewmodels.common.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

abstract class ViewModelFragment<T : BaseViewModel<out NavigationDirection>> : Fragment() {
  lateinit var viewModel: T
  var screenName: String = ""

  fun <N : NavigationDirection> observeNavigation(vm: BaseViewModel<N>): Observable<N> {
    // The !! throws if the channel has no subject yet.
    val subject = vm.navigationDelegate.channel.subject!!
    val source = NavigationDelegate::class.simpleName
    return subject
      .scan { oldNav, newNav ->
        if (oldNav == newNav && !newNav.directionCanRepeat())
          Timber.e("Navigation direction is the same - ${source ?: ""}.${oldNav.directionName()}")

        newNav
      }
      .distinctUntilChanged { oldNav, newNav ->
        if (newNav.directionCanRepeat())
          false
        else
          oldNav == newNav
      }
      .retry()
      .doOnError { exception -> Timber.e(exception) }
      .doOnNext {
        Timber.d("Navigating to -> ${source ?: ""}.${it.directionName()}")
      }
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext {
        if (it.hasNetworkIssue()) {
          // Network issues are not handled here
        }
      }
  }

  open fun onContentReady() {
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This runs before onViewInitialized, so subclass setup is done by the time the view model is
    // told the view exists.
    onContentReady()
    viewModel.onViewInitialized()
  }
}
