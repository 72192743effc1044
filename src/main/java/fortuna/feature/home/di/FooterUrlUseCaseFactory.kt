/*
 * Wraps the scope's FooterUrlResolver in a new FooterUrlUseCase on each invoke, and this holder
 * keeps no state between calls.
 */
package fortuna.feature.home.di

import home.domain.FooterUrlResolver
import home.domain.FooterUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FooterUrlUseCaseFactory : (Scope, ParametersHolder) -> Any {
    fun createFooterUrlUseCase(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // Resolved without a qualifier, so the default FooterUrlResolver binding is used.
        val resolver = scope.get<FooterUrlResolver>(null, null)
        return FooterUrlUseCase(resolver)
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createFooterUrlUseCase(scope, it)
}
