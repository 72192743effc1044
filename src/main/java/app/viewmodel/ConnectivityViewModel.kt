package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.ConnectivityRepository
import kotlinx.coroutines.flow.Flow
import melnotro.marker.Sentinel

/**
 * What the screens observe of ConnectivityRepository: the device's network state, the state of
 * the API and the version events.
 */
class ConnectivityViewModel(
    private val connectivityRepository: ConnectivityRepository,
) : ViewModel() {

    /** False while the device has no network. */
    val onlineStatus: LiveData<Boolean> = connectivityRepository.connectivity

    /** ERROR while the server does not answer, LIVE again once it does. */
    val connectionType: LiveData<ConnectivityRepository.ApiState> = connectivityRepository.apiState

    /** One event each time the server asks for a newer app version. */
    val connectivityFlow: Flow<Sentinel> = connectivityRepository.versionEventsFlow
}
