/*
 * Looks up a PrematchService in Koin's root scope through the held KoinComponent, passing on the
 * stored qualifier and parameter supplier unchanged.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.PrematchService
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** This class describes the function residing in [MarketsRepository] used for class injection. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class MarketsRepositorySpecialInlinedInjectDefault1(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) {
    operator fun invoke(): Any {
      // Resolution goes straight to the root scope rather than any scope the component defines,
      // and the result is typed Any, so callers must cast it.
      return thisInject.getKoin().scopeRegistry.rootScope.get(PrematchService::class, qualifier, parameters)
    }
  }
