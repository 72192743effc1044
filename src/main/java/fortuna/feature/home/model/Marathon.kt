package fortuna.feature.home.model

import org.joda.time.DateTime

/**
 * A marathon (long-running promotion) as the home page and the marathon screens show it.
 */
data class Marathon(
    val id: String?,
    val state: State,
    val title: String?,
    val totalPrize: Int?,
    val minimalPrize: Int?,
    val approxPrize: Int?,
    val minimalStake: Double?,
    val start: DateTime?,
    val showStart: Boolean?,
    val end: DateTime?,
    val showEnd: Boolean?,
    val showTimeChart: Boolean?,
    val image: String?,
    val players: Int?,
    val showPlayers: Boolean?,
    val playersTotal: Long?,
    val showPlayersChart: Boolean?,
    val info: String?,
    val clientQualified: Boolean?,
    val remainingJokers: Int?,
) {
    /**
     * Not yet started, running and the user qualified, running and the user not (yet) qualified, over.
     */
    enum class State {
        UPCOMING,
        QUALIFIED,
        UNQUALIFIED,
        ENDED,
    }
}
