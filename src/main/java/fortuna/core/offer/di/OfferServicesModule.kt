/*
 * Registers two offer bindings with Koin so that both are resolved by their interface types rather
 * than their implementation classes.
 */
package fortuna.core.offer.di

import fortuna.core.offer.data.repository.websockets.WSSimpleMiniScoreBoardsRepositoryImpl
import fortuna.core.offer.data.usecase.GetMiniScoreBoardUseCaseImpl
import melnotro.repository.SimpleMiniScoreBoardsRepository
import melnotro.usecase.GetMiniScoreBoardUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

internal val offerServicesModule: Module = module {
    // Single gives one shared repository instance for the module's lifetime.
    singleOf(::WSSimpleMiniScoreBoardsRepositoryImpl) bind SimpleMiniScoreBoardsRepository::class
    // Factory builds a new use case instance on each resolution.
    factoryOf(::GetMiniScoreBoardUseCaseImpl) bind GetMiniScoreBoardUseCase::class
}
