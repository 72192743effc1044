/*
 * Builds an OddsMapper around the OddsSupport found in the scope; CreateOddsCalculator draws on
 * that same OddsSupport type.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.OddsMapper
import melnotro.lv.OddsSupport
import org.koin.core.scope.Scope

internal object CreateOddsMapper :
    (Scope, ParametersHolder) -> OddsMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): OddsMapper = OddsMapper(
        scope.get<OddsSupport>(),
    )
}
