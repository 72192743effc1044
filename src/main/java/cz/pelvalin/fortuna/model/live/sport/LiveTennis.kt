package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for tennis: games per set, sets won, the points of the game in play, and the
 * double faults and aces shown in the appendix.
 */
data class LiveTennis(
    val actualSet: Byte = 0,
    val team1Set1: Byte = 0,
    val team1Set2: Byte = 0,
    val team1Set3: Byte = 0,
    val team1Set4: Byte = 0,
    val team1Set5: Byte = 0,
    val team2Set1: Byte = 0,
    val team2Set2: Byte = 0,
    val team2Set3: Byte = 0,
    val team2Set4: Byte = 0,
    val team2Set5: Byte = 0,
    val team1SetsWon: Int = 0,
    val team2SetsWon: Int = 0,
    val team1Score: String? = null,
    val team2Score: String? = null,
    val team1DoubleFault: Byte = 0,
    val team2DoubleFault: Byte = 0,
    val team1Check: Byte = 0,
    val team2Check: Byte = 0,
    val isUmpire: Boolean = false
) : LiveMatch() {

    private var server: Byte = 0

    override val team1CollapsedScore: String
        get() = team1SetsWon.toString()

    override val team2CollapsedScore: String
        get() = team2SetsWon.toString()

    override fun getServer(): Byte {
        return when (server) {
            (1).toByte(), (2).toByte() -> server
            else -> 0
        }
    }

    /** Sets 4 and 5 show only once one of them has been played. */
    fun ha3setsOnly(): Boolean = team1Set4 + team2Set4 + team1Set5 + team2Set5 == 0
}
