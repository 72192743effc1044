/*
 * Keeps the user's favourites in one state holder and splits it into competition and sport views.
 * Pin and unpin calls wrap the callback service in a suspend function that starts a reload and
 * then resumes, whatever the outcome. loadFavourites moves the state through Loading to Success or
 * Error. An isLoading flag keeps a second load from starting while one is in flight.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem
import melnotro.callback.ResponseCallback
import melnotro.callback.ThreadedCallback
import okhttp3.ResponseBody
import melnotro.favourites.FavouritesRepositoryApi
import melnotro.remote.FavouritesService
import retrofit2.Call
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FavouritesRepository(
    private val service: FavouritesService,
) : FavouritesRepositoryApi {

    val stateSource = MutableLiveData<State<List<FavouriteItem>>>(State.Idle)
    /**
     * Only Success is split: items with an id go to competitions and items without one go to
     * sports. Idle, Loading and Error pass through to both views unchanged.
     */
    val competitions: LiveData<State<List<FavouriteItem>>> = stateSource.map { state ->
        if (state is State.Success) {
            State.Success(state.data.filterNot(::hasNoId))
        } else state
    }
    val sports: LiveData<State<List<FavouriteItem>>> = stateSource.map { state ->
        if (state is State.Success) {
            State.Success(state.data.filter(::hasNoId))
        } else state
    }
    private var isLoading = false

    private val refreshCallback = object : ResponseCallback() {
        override fun onData(data: Any?) = loadFavourites()
        override fun onError(responseCode: Int, error: ResponseBody?, message: String) = loadFavourites()
        override fun onException(call: Call<*>?, t: Throwable) = loadFavourites()
    }

    private fun hasNoId(it: FavouriteItem) = it.id == null

    override suspend fun updateSportFavourite(sport: String, enabled: Boolean) {
        // Each of the three callback paths resumes, so the caller always continues and never sees
        // an error. The reload is started but not awaited.
        suspendCoroutine { continuation ->
            fun callback() {
                loadFavourites()
                continuation.resume(Unit)
            }
            val callback = object : ResponseCallback() {
                override fun onData(data: Any?) = callback()
                override fun onError(responseCode: Int, error: ResponseBody?, message: String) = callback()
                override fun onException(call: Call<*>?, t: Throwable) = callback()
            }
            if (enabled) {
                service.addSport(sport, callback)
            } else {
                service.removeSport(sport, callback)
            }
        }
    }

    override suspend fun updateCompetitionFavourite(competition: String, enabled: Boolean) {
        suspendCoroutine { continuation ->
            fun callback() {
                loadFavourites()
                continuation.resume(Unit)
            }
            val callback = object : ResponseCallback() {
                override fun onData(data: Any?) = callback()
                override fun onError(responseCode: Int, error: ResponseBody?, message: String) = callback()
                override fun onException(call: Call<*>?, t: Throwable) = callback()
            }
            if (enabled) {
                service.addCompetition(competition, callback)
            } else {
                service.removeCompetition(competition, callback)
            }
        }
    }

    /**
     * Moves the state to Loading, then to Success or Error. Loading is posted, as the pin and
     * unpin callbacks that reload the list come from the network thread.
     */
    fun loadFavourites() {
        // A call made while a load is in flight returns without a new request, so that caller gets
        // whatever the running load delivers.
        if (isLoading) {
            return
        }
        isLoading = true
        markLoading()

        service.getAll(object : ThreadedCallback() {
            private fun postList(favourites: List<FavouriteItem>?) {
                isLoading = false
                // A null list clears the flag but leaves the state at Loading.
                if (favourites != null) {
                    stateSource.value = State.Success(favourites)
                }
            }

            // The response is handed to onData unchanged, where it is cast to the item list.
            override fun processResponse(response: Any?): Any? = response

            @Suppress("UNCHECKED_CAST")
            override fun onData(data: Any?) {
                postList(data as List<FavouriteItem>?)
            }

            override fun onError(responseCode: Int, error: ResponseBody?, message: String) {
                isLoading = false
                stateSource.value = State.Error(message)
            }

            override fun onException(call: Call<*>?, t: Throwable) {
                isLoading = false
                stateSource.postValue(State.Error(t.message))
            }
        })
    }

    private fun markLoading() {
        // The state is posted rather than set, so this can be called off the main thread; the
        // change is applied later on the main thread.
        stateSource.postValue(State.Loading)
    }

    sealed class State<out T> {
        // LiveData always forwards the initial value

        /**
         * Initial state _before_ the data is loaded.
         */
        object Idle : State<Nothing>()

        object Loading : State<Nothing>()

        data class Success<out T>(val data: T) : State<T>()

        /**
         * message is nullable because the exception path passes Throwable.message, which may be
         * null.
         */
        data class Error(val message: String?) : State<Nothing>()
    }
}
