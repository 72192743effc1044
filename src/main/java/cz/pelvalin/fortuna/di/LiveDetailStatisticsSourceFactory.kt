/*
 * Builds a LiveDetailStatisticsSource for Koin by resolving LiveDetailStatisticsRepository from
 * the scope; the ParametersHolder argument is unused.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.LiveDetailStatisticsRepository
import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.LiveDetailStatisticsSource
import org.koin.core.scope.Scope

object LiveDetailStatisticsSourceFactory :
    Function2<Scope, ParametersHolder, LiveDetailStatisticsSource> {
    /**
     * Which repository instance it receives depends on how that repository is registered in Koin.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): LiveDetailStatisticsSource =
        LiveDetailStatisticsSource(
            p1.get<LiveDetailStatisticsRepository>(),
        )
}
