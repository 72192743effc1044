package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for MMA: the round in progress, the number of rounds and each fighter's record.
 */
data class LiveMma(
    val actualRound: Int = 0,
    val rounds: Int = 0,
    val fighter1Wins: Int = 0,
    val fighter1Losses: Int = 0,
    val fighter2Wins: Int = 0,
    val fighter2Losses: Int = 0
) : LiveMatch()
