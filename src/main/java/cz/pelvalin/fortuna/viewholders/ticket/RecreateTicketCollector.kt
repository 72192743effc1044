/*
 * Calls onClick once for each Unit value emitted by the flow it collects.
 */
package cz.pelvalin.fortuna.viewholders.ticket

import kotlinx.coroutines.flow.FlowCollector

internal class RecreateTicketCollector(
    private val onClick: () -> Unit
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        onClick.invoke()
    }
}
