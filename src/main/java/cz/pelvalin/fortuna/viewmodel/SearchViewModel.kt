/*
 * Serves as the base for search screens that keep a query and a search history kept by a
 * repository the subclass provides. Setting a new query starts a history search, and items can be
 * observed and added to the history. The nested listener debounces SearchView text changes and
 * writes the latest text into query once typing pauses.
 */
package cz.pelvalin.fortuna.viewmodel

import android.os.Handler

import androidx.appcompat.widget.SearchView

import app.dispatch.DispatcherProvider
import app.io.HistoryRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class SearchViewModel(appDispatchers: DispatcherProvider) : cz.pelvalin.fortuna.viewmodel.ScopedViewModel(appDispatchers) {

    var query: String? = null
        set(value) {
            // An unchanged value starts no search, so repeated identical text from the listener
            // costs nothing.
            if (value != field) {
                launch {
                    this@SearchViewModel.historyRepository.search(value)
                }
                field = value
            }
        }

    abstract val historyRepository: HistoryRepository

    /**
     * This is a getter, so every read calls observeHistory again instead of reusing one flow.
     */
    val historyFlow: Flow<*> get() = historyRepository.observeHistory()

    fun addToHistory(item: Any?): Job = launch {
        historyRepository.addToHistory(item, 5)
    }

    class DebounceQueryListener(
        viewModel: SearchViewModel,
        private val delayMillis: Long = 300L
    ) : SearchView.OnQueryTextListener {

        private var pendingQuery: String? = null
        /**
         * Binds to the looper of the thread that constructs the listener, so the runnable runs on
         * that thread.
         */
        private val handler = Handler()
        private val debounceRunnable = Runnable {
            viewModel.query = pendingQuery
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false lets SearchView carry out its default submit action.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // An emptied field does not replace a non-empty pending query
            if (newText?.isEmpty() == true && !pendingQuery.isNullOrEmpty()) {
                return false
            }
            pendingQuery = newText
            // Cancelling the pending runnable restarts the delay. Typing "ab" and then "abc"
            // within the delay sets query only once, to "abc".
            handler.removeCallbacks(debounceRunnable)
            handler.postDelayed(debounceRunnable, delayMillis)
            return false
        }
    }
}
