/*
 * Groups the nested descriptors and a free-text note that JalvedorLegData carries as its
 * selection.
 */
package melnotro.jalvedor3

data class LegSelection(
    val category: CategoryData? = null,
    val fixture: FixtureData? = null,
    val market: MarketData? = null,
    val note: String? = null,
    val selection: SelectionData? = null,
    val sport: SportData2? = null,
    val tournament: TournamentData? = null
)
