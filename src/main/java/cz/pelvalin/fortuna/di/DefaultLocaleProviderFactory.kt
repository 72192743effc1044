/*
 * Returns a BrandLoader created with the fixed string "pl" as the BrandRepository; nothing is read
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import app.brand.BrandRepository
import app.io.BrandLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultLocaleProviderFactory : (Scope, ParametersHolder) -> BrandRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrandRepository = BrandLoader("pl")
}
