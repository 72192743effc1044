package cz.pelvalin.fortuna.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import fortuna.core.log.FortunaLogger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Enables working with LiveData on event based data and only one observing class is expected to
 * receive value from this data holder. (In case of multiple observer only first one will be notified)
 *
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object

    /**
     * Set by every new value and cleared by the first observer that receives it, so each value is
     * delivered at most once. An observer attaching later does not get it again.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // This only warns. Every observer's wrapper competes for the same flag, so only one of
        // them receives each value.
        if (hasObservers()) {
            FortunaLogger.w("Multiple observers registered but only one will be notified of changes.",
                    "SingleLiveEvent")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    /**
     * Observes internal [MutableLiveData] without the call of [LiveData.removeObserver]
     */
    @MainThread
    override fun observeForever(observer: Observer<in T>) {

        if (hasObservers()) {
            FortunaLogger.w("Multiple observers registered but only one will be notified of changes.",
                    "SingleLiveEvent")
        }

        // The caller's observer is wrapped, and the wrapper equals the caller's observer, so it
        // can be removed with it.
        super.observeForever(FunctionObserver<T>(observer) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    @MainThread
    override fun postValue(value: T?) {
        // The flag is set now, although the value reaches observers later, on the main thread.
        pending.set(true)
        super.postValue(value)
    }

    /**
     * Posts an empty event, for events that carry no data.
     */
    @MainThread
    fun call() {
        // Observers receive null as the value.
        postValue(null)
    }

    private class FunctionObserver<T>(
            val source: Observer<*>,
            val function: (T) -> Unit
    ) : Observer<T> {
        override fun onChanged(t: T) {
            function.invoke(t)
        }

        override fun equals(observer: Any?): Boolean {
            return observer === source || (observer is FunctionObserver<*> && source == observer.source)
        }

        override fun hashCode(): Int {
            return source.hashCode()
        }
    }
}
