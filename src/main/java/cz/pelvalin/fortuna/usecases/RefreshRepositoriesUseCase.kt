package cz.pelvalin.fortuna.usecases

import fortuna.core.jalvedor.domain.JalvedorRepository
import kotlinx.coroutines.flow.firstOrNull
import app.home.RepositoryRegistry

class RefreshRepositoriesUseCase(
    private val getRepositories: RepositoryRegistry,
) {
    /**
     * Controls whether the auto_accept flag should be enabled for the given repository.
     * If dattRefresh is disabled, auto_accept is set to true regardless of ticket state.
     * If dattRefresh is enabled, auto_accept is set to true only if the ticket is not empty.
     */
    private suspend fun controlRefresh(repository: JalvedorRepository, dattRefresh: Boolean) {
        if (!dattRefresh) {
            repository.setLiveMode(true)
        } else {
            val ticketData = repository.observeJalvedorItems().firstOrNull()

            // Enable auto_accept only if there is something on the slip
            if (ticketData != null && ticketData.ticket?.isEmpty() == false) {
                // A null ticket data or ticket leaves the flag as it was. Nothing here ever sets
                // it to false.
                repository.setLiveMode(true)
            }
        }
    }

    /**
     * Sets the auto_accept flag for every repository returned by the registry
     */
    suspend operator fun invoke(dattRefresh: Boolean = false) {
        // Repositories are handled one after another, each call suspending until its update
        // finishes before the next starts.
        getRepositories.repositories.forEach { (_, repository) ->
            controlRefresh(repository, dattRefresh)
        }
    }
}
