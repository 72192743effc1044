/*
 * Function object that forwards a game id, bet id and new group id unchanged to
 * TicketFragment.onChangeBetGroup.
 */
package cz.pelvalin.fortuna.fragments.ticket

internal class BetGroupChangeHandler(
    private val receiver: TicketFragment,
) : (Int, Int, String) -> Unit {
    override fun invoke(gameId: Int, betId: Int, newGroupId: String) =
        receiver.onChangeBetGroup(
            gameId,
            betId,
            newGroupId,
        )
}
