/*
 * Holds a mini scoreboard's mode and its columns; every field may be null.
 */
package fortuna.core.offer.data.model.miniscoreboard

data class MiniScoreBoard(
    val mode: MiniScoreBoardMode? = null,
    val columns: List<MiniScoreBoardColumn>? = null,
)
