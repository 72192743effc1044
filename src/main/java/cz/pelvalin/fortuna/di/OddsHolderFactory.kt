/*
 * Builds an OddsHolder for Koin around the scope's SupportCalculator, ignoring the parameters
 * holder.
 */
package cz.pelvalin.fortuna.di

import app.core.SupportCalculator
import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.OddsHolder
import org.koin.core.scope.Scope

object OddsHolderFactory :
    Function2<Scope, ParametersHolder, OddsHolder> {
    /**
     * Throws if SupportCalculator has no definition.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): OddsHolder = OddsHolder(p1.get<SupportCalculator>())
}
