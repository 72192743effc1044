/*
 * Reports a regular client overview request to the user repository. A forced update sends the
 * loaded overview, even null, to verification. Otherwise only a non-null overview becomes a
 * refresh result. Network failures always become a null refresh, whatever forceUpdate says.
 */
package cz.pelvalin.fortuna.services.rest.callback

import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import cz.pelvalin.fortuna.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClientOverviewCallback(
    requestId: Int,
    private val forceUpdate: Boolean
) : OverviewResponseCallback(requestId),KoinComponent {

    val userRepository: UserRepository by inject()

    override fun onRequestFailed() {
        userRepository.setRefreshResult(null, isKeepAlive = false)
    }

    override fun onOverviewLoaded(overview: ClientOverview?) {
        if (forceUpdate) {
            userRepository.setVerificationResult(overview)
        } else if (overview != null) {
            userRepository.setRefreshResult(overview, isKeepAlive = false)
        }
    }
}
