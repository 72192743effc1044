/*
 * One scoreboard column, with a value for each team and a type, all optional.
 */
package fortuna.core.offer.data.model.miniscoreboard

data class MiniScoreBoardColumn(
    val team1: String? = null,
    val team2: String? = null,
    val type: MiniScoreBoardColumnType? = null,
)
