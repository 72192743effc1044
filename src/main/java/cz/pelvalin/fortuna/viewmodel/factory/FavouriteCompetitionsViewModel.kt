/*
 * Lets a screen change a competition's favourite flag, but only for a logged-in user. Otherwise it
 * raises loginEvent and writes nothing. The competitions list comes straight from
 * FavouritesRepository, and writes go back through the same repository in viewModelScope.
 */
package cz.pelvalin.fortuna.viewmodel.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.repository.UserRepository
import kotlinx.coroutines.launch

class FavouriteCompetitionsViewModel(
    private val repository: FavouritesRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    val competitions = repository.competitions

    private val loginEvent = SingleLiveEvent<Unit>()
    /**
     * Typed as read-only LiveData so only this class can raise the event.
     */
    val exposedLoginEvent: LiveData<Unit> = loginEvent


    fun update(competitionId: String, isFavourite: Boolean) {
        // isLogged is read on each call, so a login between calls takes effect on the next toggle.
        if (userRepository.isLogged) {
            // Launched in viewModelScope, so the write is cancelled if the ViewModel is cleared
            // before it finishes.
            viewModelScope.launch { repository.updateCompetitionFavourite(competitionId, isFavourite) }
        } else {
            loginEvent.call()
        }
    }

}
