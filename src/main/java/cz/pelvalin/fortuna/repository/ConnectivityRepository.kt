/*
 * Tracks device connectivity and the health of the remote API, and emits version-request events.
 * handleResponse sorts intercepted request results: a failure on the alive-check endpoint marks
 * the API ERROR, a 503 failure on a ticket URL is ignored, any other failure starts a direct alive
 * probe whose IOException marks ERROR, and every non-failure result marks LIVE. Connectivity is
 * set from outside through setConnectivity.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import cz.pelvalin.fortuna.persistence.PersistentData
import melnotro.interceptors.ConnectivityInterceptor.RequestResult
import melnotro.livedata.setValueOnMainThread
import melnotro.marker.Sentinel
import melnotro.remote.AliveService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.IOException

class ConnectivityRepository(
    private val persistentData: PersistentData
) : KoinComponent {

    enum class ApiState {
        ERROR,
        LIVE
    }

    private val connectivityState = MutableLiveData<Boolean>()
    private val apiStateSource = MutableLiveData<ApiState>()
    /**
     * Created with no replay or buffer, so an event emitted while nothing collects
     * versionEventsFlow is dropped, and emit suspends until every current collector has taken it.
     */
    private val versionEvents = MutableSharedFlow<Sentinel>()

    /**
     * Read once from the persistence when the repository is created.
     */
    val isDevelopmentBuild = persistentData.isUpdating

    val versionEventsFlow = versionEvents.asSharedFlow()
    val connectivity: LiveData<Boolean> = connectivityState
    /**
     * Repeats of the same state are filtered out, so LIVE, LIVE, ERROR reaches observers as LIVE
     * then ERROR.
     */
    val apiState: LiveData<ApiState> = apiStateSource.distinctUntilChanged()

    fun handleResponse(response: RequestResult) {
        when (response) {
            is RequestResult.ExceptionResult, is RequestResult.Unknown, is RequestResult.ServerError -> {
                // check specific endpoints
                val requestedUrl = response.requestedUrl
                when {
                    requestedUrl.endsWith("isalive/check") -> {
                        apiStateSource.setValueOnMainThread(ApiState.ERROR)
                    }
                    // A 503 on a ticket URL neither changes the state nor starts a probe.
                    requestedUrl.contains("ticket/") && response.code == 503 -> {
                        // ignored
                    }
                    else -> {
                        // check the api anew; a failure marks it as erroneous
                        try {
                            // The probe runs on the caller's thread. Only an IOException changes
                            // the state here, and a probe that returns leaves the state as it was.
                            val aliveService: AliveService = get()
                            aliveService.isAlive()
                        } catch (e: IOException) {
                            apiStateSource.setValueOnMainThread(ApiState.ERROR)
                        }
                    }
                }
            }

            is RequestResult.Info, is RequestResult.Success, is RequestResult.Redirect, is RequestResult.ClientError -> {
                apiStateSource.setValueOnMainThread(ApiState.LIVE)
            }
        }
    }

    fun postVersionRequestEvent() {
        persistentData.isUpdating = true
        // Emitting from a new coroutine keeps the caller from suspending while collectors receive
        // the event.
        CoroutineScope(Dispatchers.Default).launch {
            versionEvents.emit(Sentinel())
        }
    }

    fun setConnectivity(connected: Boolean) {
        // postValue accepts calls from any thread. When several posts arrive before the main
        // thread runs, only the last value is delivered.
        connectivityState.postValue(connected)
    }

}
