/*
 * Assembles a FooterBuilder from the scope's FooterRepository and LocalisationManager, and invoke
 * delegates to createFooterBuilder, so each call yields a new builder.
 */
package fortuna.feature.home.di

import home.domain.FooterBuilder
import home.domain.FooterRepository
import melnotro.localisation.LocalisationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FooterBuilderFactory : (Scope, ParametersHolder) -> Any {
    fun createFooterBuilder(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // Both lookups run before construction, so a missing binding makes Koin throw before any
        // FooterBuilder exists.
        val footerRepository = scope.get<FooterRepository>(null, null)
        val localisationManager = scope.get<LocalisationManager>(null, null)
        return FooterBuilder(footerRepository, localisationManager)
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createFooterBuilder(scope, it)
}
