package cz.pelvalin.fortuna.model.live.sport

import cz.pelvalin.fortuna.model.live.EsportState

/**
 * Live match model for the round-based esports (CS:GO, Rainbow Six): maps and rounds won, the map
 * in play, the series length (best of type) and the state.
 */
data class LiveEsportCsgo(
    val team1ScoreMaps: Int = 0,
    val team2ScoreMaps: Int = 0,
    val team1ScoreRound: Int = 0,
    val team2ScoreRound: Int = 0,
    val mapName: String? = null,
    val type: Int = 0,
    val state: EsportState? = null
) : LiveMatch() {

    override val team1CollapsedScore: String
        get() = team1ScoreMaps.toString()

    override val team2CollapsedScore: String
        get() = team2ScoreMaps.toString()
}
