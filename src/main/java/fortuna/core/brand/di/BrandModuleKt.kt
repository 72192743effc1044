/*
 * Koin module that builds a new BrandProvider from BrandRepository on each request.
 */
package fortuna.core.brand.di

import app.brand.BrandProvider
import app.brand.BrandRepository
import org.koin.dsl.module

val brandModule = module {
    factory { BrandProvider(get<BrandRepository>()) }
}
