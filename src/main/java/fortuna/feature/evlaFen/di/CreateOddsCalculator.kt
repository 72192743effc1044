/*
 * Builds an OddsCalculator from the scope's OddsSupport, the same single dependency that
 * CreateOddsMapper resolves.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.OddsCalculator
import melnotro.lv.OddsSupport
import org.koin.core.scope.Scope

internal object CreateOddsCalculator :
    (Scope, ParametersHolder) -> OddsCalculator {
    override fun invoke(scope: Scope, it: ParametersHolder): OddsCalculator = OddsCalculator(
        scope.get<OddsSupport>(),
    )
}
