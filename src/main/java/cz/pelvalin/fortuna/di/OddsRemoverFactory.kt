/*
 * Creates an OddsRemover with no dependencies; neither scope nor parameters are read.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.OddsRemover
import org.koin.core.scope.Scope

object OddsRemoverFactory :
    Function2<Scope, ParametersHolder, OddsRemover> {
    /**
     * Returns a new instance on each call.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): OddsRemover = OddsRemover()
}
