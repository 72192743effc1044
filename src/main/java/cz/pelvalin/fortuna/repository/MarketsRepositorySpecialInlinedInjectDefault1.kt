package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.PrematchService
import melnotro.component.KoinComponent
import melnotro.parameter.ParametersHolder
import melnotro.qualifier.Qualifier

/** This class describes the function residing in [MarketsRepository] used for class injection. */
class MarketsRepositorySpecialInlinedInjectDefault1(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) {
    operator fun invoke(): Any {
      // Looks up the root scope, not any current scope; the result is returned as Any, so callers
      // must cast to PrematchService.
      return thisInject.getKoin().scopeRegistry.rootScope.get(PrematchService::class, qualifier, parameters)
    }
  }
