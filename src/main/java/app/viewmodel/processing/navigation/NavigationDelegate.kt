package app.viewmodel.processing.navigation

import androidx.lifecycle.MutableLiveData
import app.model.events.Navigation
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Carries a view model's navigation events to its fragment: the view model sends through
 * `liveData.value.navigator`, the fragment subscribes to `channel.subject`.
 * A PublishSubject, so a fragment that subscribes again on resume does not replay the last event.
 */
class NavigationDelegate<T : Navigation> {

    class Channel<T>(val subject: Subject<T>?)

    class Navigator<T>(private val channel: Channel<T>) {
        fun navigate(direction: T) {
            channel.subject?.onNext(direction)
        }
    }

    class State<T>(val navigator: Navigator<T>)

    val channel = Channel<T>(PublishSubject.create<T>().toSerialized())

    val liveData = MutableLiveData(State(Navigator(channel)))
}
