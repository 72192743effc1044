package melnotro.jalvedor.settings

import player.restriction.PlayerStatus

/**
 * Shares a placed ticket to the EvlaFen club; the answer tells whether it was shared (Closed), needs
 * the user's consent first (Locked) or is refused for the player (PlayerBanned, Active).
 */
fun interface ActionHandler {
    suspend operator fun invoke(jalvedorId: String): PlayerStatus
}
