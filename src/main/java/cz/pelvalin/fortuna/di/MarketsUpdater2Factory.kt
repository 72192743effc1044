/*
 * Builds a MarketsUpdater2 for Koin around the scope's SupportCalculator, the same dependency
 * OddsHolderFactory resolves.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.MarketsUpdater2
import app.core.SupportCalculator
import org.koin.core.scope.Scope

object MarketsUpdater2Factory : Function2<Scope, ParametersHolder, MarketsUpdater2> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MarketsUpdater2 {
        // Parameters in p2 are ignored.
        return MarketsUpdater2(p1.get<SupportCalculator>())
    }
}
