/*
 * Holds a jalvedor id and terminal channel; invoking it forwards both unchanged to the repository
 * service's setJalvedorChannel and returns that result.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.jalvedor.data.TerminalChannel

private class SetJalvedorChannelRequest(
    private val repository: CombinedJalvedorRepository,
    private val jalvedorId: String,
    private val channel: TerminalChannel,
) {

    suspend operator fun invoke() = repository.jalvedorService.setJalvedorChannel(
        jalvedorId = jalvedorId,
        channel = channel,
    )
}
