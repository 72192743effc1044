/*
 * Models requests about an odd on a ticket as a sealed hierarchy, so a when over its three cases
 * can be exhaustive; each case carries the odd id, ticket kind and quickbet flag.
 */
package fortuna.core.odds.data

import fortuna.core.ticket.data.TicketKind

sealed class OddsCommand {

    abstract val oddId: Int
    abstract val kind: TicketKind
    abstract val quickbet: Boolean

    /**
     * Add alone carries the odd's value and marketMap.
     */
    data class Add(
        val value: Double,
        val info: Int,
        val marketMap: Map<String, Any>,
        val market: SupportableMarket?,
        override val oddId: Int,
        override val kind: TicketKind,
        override val quickbet: Boolean,
    ) : OddsCommand()

    data class Remove(
        val info: Int,
        val market: SupportableMarket?,
        override val oddId: Int,
        override val kind: TicketKind,
        override val quickbet: Boolean,
    ) : OddsCommand()

    data class IsSelected(
        override val oddId: Int,
        override val kind: TicketKind,
        override val quickbet: Boolean
    ) : OddsCommand()

}
