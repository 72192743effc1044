package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for table tennis: points of up to seven sets and sets won.
 */
data class LiveTableTennis(
    val actualSet: Byte = 0,
    val team1Set1: Byte = 0,
    val team1Set2: Byte = 0,
    val team1Set3: Byte = 0,
    val team1Set4: Byte = 0,
    val team1Set5: Byte = 0,
    val team1Set6: Byte = 0,
    val team1Set7: Byte = 0,
    val team2Set1: Byte = 0,
    val team2Set2: Byte = 0,
    val team2Set3: Byte = 0,
    val team2Set4: Byte = 0,
    val team2Set5: Byte = 0,
    val team2Set6: Byte = 0,
    val team2Set7: Byte = 0,
    val team1SetsWon: Int = 0,
    val team2SetsWon: Int = 0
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

    /** Sets 6 and 7 show only once one of them has been played. */
    fun has5SetsOnly(): Boolean = team1Set6 + team2Set6 + team1Set7 + team2Set7 == 0
}
