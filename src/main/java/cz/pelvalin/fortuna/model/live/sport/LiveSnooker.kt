package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for snooker: frames won, the players' current breaks, the last frame's break
 * and the player at the table.
 */
data class LiveSnooker(
    val team1Match: Byte = 0,
    val team2Match: Byte = 0,
    val team1Break: Int = 0,
    val team2Break: Int = 0,
    val lastFrameBreak: Int = 0,
    val actualPlayer: Byte = 0
) : LiveMatch() {

    override val team1CollapsedScore: String
        get() = team1Match.toString()

    override val team2CollapsedScore: String
        get() = team2Match.toString()
}
