/*
 * Feeds each remote config value into the model's one-time payment flow, checked against the
 * ticket kind read at that moment.
 */
package cz.pelvalin.fortuna.viewmodel

import fortuna.core.config.data.RemoteConfigRepository
import kotlinx.coroutines.flow.collectLatest

class OneTimePaymentObserver(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val model: TicketViewModel
) {
    suspend operator fun invoke() {
        // Suspends as long as the config flow keeps running, so call this from its own coroutine.
        // A newer config cancels an emit that is still pending.
        remoteConfigRepository.data.collectLatest {
            model.oneTimePaymentFlow.emit(
                it.isOneTimePaymentEnabled()
                    .isEnabledForTicketKind(model.jalvedorRepository.ticketKind)
            )
        }
    }
}
