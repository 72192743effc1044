/*
 * Looks up a TrefikStatsSource in Koin's root scope through the held KoinComponent, passing on the
 * stored qualifier and parameter supplier unchanged.
 */
package cz.pelvalin.fortuna.repository

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import melnotro.remote.TrefikStatsSource

/** This class describes the function residing in [MarketsRepository] used for class injection. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class MarketsRepositorySpecialInlinedInjectDefault2(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) {
    operator fun invoke(): Any {
      // Each call repeats the lookup because this class stores no result, and the Any return needs
      // a cast by the caller.
      return thisInject.getKoin().scopeRegistry.rootScope.get(TrefikStatsSource::class, qualifier, parameters)
    }
  }
