/*
 * Holds a placed group's legs, name and placed odds, all nullable.
 */
package app.ticket2

data class PlacedBetGroup(
        val legs: List<Leg2>?,
        val name: String?,
        val oddsPlaced: Double?
) {
    override fun toString(): String = "SsbtGroup(legs=$legs, name=$name, oddsPlaced=$oddsPlaced)"
}
