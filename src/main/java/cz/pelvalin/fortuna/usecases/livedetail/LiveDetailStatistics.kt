package cz.pelvalin.fortuna.usecases.livedetail

import melnotro.matchdetail2.MatchDetailStatistics

/** The live detail's statistics as they load: loading, the loaded statistics, or an error. */
sealed class LiveDetailStatistics {
    object Loading : LiveDetailStatistics()

    data class Loaded(val statistics: MatchDetailStatistics<*>) : LiveDetailStatistics()

    object Error : LiveDetailStatistics()
}
