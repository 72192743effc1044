/*
 * Koin definition that builds JalvedorTicketMapper from the BrandProvider resolved in the
 * requesting scope; passed parameters are ignored.
 */
package cz.pelvalin.fortuna.di

import app.brand.BrandProvider
import app.io.JalvedorTicketMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class JalvedorTicketMapperFactory : (Scope, ParametersHolder) -> JalvedorTicketMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): JalvedorTicketMapper =
        JalvedorTicketMapper(scope.get<BrandProvider>())
}
