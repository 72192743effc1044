/*
 * Applies the same login-gated favourite toggle to sports that the competitions ViewModel applies
 * to competitions. It adds refresh(), which asks FavouritesRepository to reload. sports is the
 * repository's own value, so this class keeps no list of its own.
 */
package cz.pelvalin.fortuna.viewmodel.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.repository.UserRepository
import kotlinx.coroutines.launch

class FavouriteSportsViewModel(
    private val repository: FavouritesRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    val sports = repository.sports

    private val loginEvent = SingleLiveEvent<Unit>()
    val exposedLoginEvent: LiveData<Unit> = loginEvent

    fun refresh() {
        // Called directly rather than in a coroutine, so loadFavourites runs on the caller's
        // thread.
        repository.loadFavourites()
    }

    fun update(sportId: String, isFavourite: Boolean) {
        if (userRepository.isLogged) {
            viewModelScope.launch { repository.updateSportFavourite(sportId, isFavourite) }
        } else {
            // Without a login, this event is the only outcome and no repository write is started.
            loginEvent.call()
        }
    }
}
