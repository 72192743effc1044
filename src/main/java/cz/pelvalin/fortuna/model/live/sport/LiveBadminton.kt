/*
 * Models a live badminton match in which each team's collapsed score is its point count in the set
 * named by actualSet, next to the sets won and a server indicator.
 */
package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for badminton.
 */
data class LiveBadminton(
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

    /**
     * Holds the serving side; it is read only through getServer, which filters it.
     */
    private var server: Byte = 0

    override val team1CollapsedScore: String
        get() {
            // Picks the set named by actualSet, so actualSet 2 gives team1Set2; any value outside
            // 1..3 gives "0".
            return when (actualSet) {
                (1).toByte() -> team1Set1
                (2).toByte() -> team1Set2
                (3).toByte() -> team1Set3
                else -> 0
            }.toString()
        }

    override val team2CollapsedScore: String
        get() {
            return when (actualSet) {
                (1).toByte() -> team2Set1
                (2).toByte() -> team2Set2
                (3).toByte() -> team2Set3
                else -> 0
            }.toString()
        }

    /**
     * Passes on only 1 or 2 and reports any other stored value as 0.
     */
    override fun getServer(): Byte {
        return when (server) {
            (1).toByte(), (2).toByte() -> server
            else -> 0
        }
    }

}
