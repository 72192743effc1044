/*
 * Serves marathon data from the repository and starts a repository load at construction and on
 * each refresh.
 */
package cz.pelvalin.fortuna.viewmodel

import cz.pelvalin.fortuna.repository.MarathonRepository
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.launch

class MarathonViewModel(
        appDispatchers: DispatcherProvider,
        val repository: MarathonRepository
) : ScopedViewModel(appDispatchers) {



    fun getMarathons() = repository.getMarathons()

    init {
        refresh()
    }

    /**
     * Returns at once; the load runs in a coroutine launched in the inherited scope.
     */
    fun refresh() {
        launch {
            repository.loadMarathons()
        }
    }

}
