/*
 * Exposes casino game configuration as LiveData from an observing use case. A fresh configuration
 * is requested once on creation and again on each refresh call.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.asLiveData
import app.dispatch.DispatcherProvider
import app.vegas.ObserveConfigUseCase
import app.vegas.RequestConfigUseCase
import kotlinx.coroutines.launch

class CasinoGamesViewModel(
    appDispatchers: DispatcherProvider,
    observeCasinoGames: ObserveConfigUseCase,
    private val requestCasinoGames: RequestConfigUseCase
): ScopedViewModel(appDispatchers) {

    val casinoGames  = observeCasinoGames.observe().asLiveData()

    init {
        refresh()
    }

    fun refresh() {
        launch {
            requestCasinoGames.request()
        }
    }
}
