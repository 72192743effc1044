package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for beach volleyball: points of up to three sets and sets won.
 */
data class LiveBeachVolleyball(
    val actualSet: Byte = 0,
    val team1Set1: Byte = 0,
    val team1Set2: Byte = 0,
    val team1Set3: Byte = 0,
    val team2Set1: Byte = 0,
    val team2Set2: Byte = 0,
    val team2Set3: Byte = 0,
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
}
