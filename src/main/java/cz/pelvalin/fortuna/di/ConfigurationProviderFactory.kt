/*
 * Supplies the home.domain FooterUrlResolver by building the app.io class of the same name,
 * imported under the alias ConfigFooterUrlResolver, from the scope's Configuration.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.config.data.Configuration
import org.koin.core.parameter.ParametersHolder
import home.domain.FooterUrlResolver
import app.io.FooterUrlResolver as ConfigFooterUrlResolver
import org.koin.core.scope.Scope

object ConfigurationProviderFactory : (Scope, ParametersHolder) -> FooterUrlResolver {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FooterUrlResolver {
        return ConfigFooterUrlResolver(
            scope.get(Configuration::class)
        )
    }
}
