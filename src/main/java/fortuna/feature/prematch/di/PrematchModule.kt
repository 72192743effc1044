package fortuna.feature.prematch.di

import app.io.FilterStore
import cz.pelvalin.fortuna.repository.MatchesRepository
import cz.pelvalin.fortuna.repository.PrematchSportsRepositoryImpl
import cz.pelvalin.fortuna.services.rest.api.FavouritesApi
import cz.pelvalin.fortuna.services.rest.api.PrematchApi
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import melnotro.remote.FavouritesService
import melnotro.repository.PrematchSportsRepository
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import retrofit2.Retrofit

val prematchModule = module {
    // The REST services of the prematch offer, on the app's Retrofit client.
    single { PrematchService(get<Retrofit>().create(PrematchApi::class.java)) }
    single { FavouritesService(get<Retrofit>().create(FavouritesApi::class.java)) }

    // One sports repository: it keeps the refresh time and the database rows for every screen.
    singleOf(::PrematchSportsRepositoryImpl) {
        bind<PrematchSportsRepository>()
        bind<FilterStore>()
    }
    factoryOf(::MatchesRepository)
}
