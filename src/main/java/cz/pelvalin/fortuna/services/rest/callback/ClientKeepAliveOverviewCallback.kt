/*
 * Reports the result of a keep-alive client overview request to the user repository, always
 * flagged as keep-alive. A failure is passed on as null, and a loaded overview is passed on
 * unchanged, even when it is null.
 */
package cz.pelvalin.fortuna.services.rest.callback

import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import cz.pelvalin.fortuna.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClientKeepAliveOverviewCallback(
    requestId: Int
) : OverviewResponseCallback(requestId), KoinComponent {

    val userRepository: UserRepository by inject()

    override fun onRequestFailed() {
        userRepository.setRefreshResult(null, isKeepAlive = true)
    }

    override fun onOverviewLoaded(overview: ClientOverview?) {
        userRepository.setRefreshResult(overview, isKeepAlive = true)
    }
}
