/*
 * Switches the repository's live mode on only when the sending state is IDLE, and ignores null
 * states.
 */
package cz.pelvalin.fortuna.viewmodel

import melnotro.jalvedor3.SendingState

class JalvedorLiveModeSync(private val model: TicketViewModel) {
    suspend operator fun invoke(it: SendingState?) {
        it?.also {
            model.jalvedorRepository.setLiveMode(it.state == "IDLE")
        }
    }
}
