package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.provider.DebugMenuDataProviderImpl
import cz.pelvalin.fortuna.provider.PersistentDataProviderImpl
import melnotro.background.BackgroundUrlProvider
import melnotro.contentstate.ContentState
import melnotro.debug.DebugMenuDataProvider
import melnotro.lookup.TwoStringIntegerFunction
import melnotro.dialog3.ContextLauncher
import melnotro.overview.OverviewConfigProvider
import app.sport.overview.ErrorDialogShower
import app.sport.overview.GameTimeCalculator
import app.sport.overview.OverviewConfig
import app.sport.overview.SportBackgroundUrlProvider
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each factory builds a new instance on every lookup. Its bind makes it resolvable by the named
 * interface as well as its own class. Each get() is resolved by type when the object is built, and
 * fails then if no definition matches.
 */
val providerModule =
    module {
        factory {
            SportBackgroundUrlProvider(
                sportResourceLookup = get()
            )
        } bind BackgroundUrlProvider::class

        factory { GameTimeCalculator() } bind TwoStringIntegerFunction::class

        factory {
            PersistentDataProviderImpl(
                persistentData = get(),
                encryptedValueCodec = get()
            )
        } bind ContentState::class

        factory {
            ErrorDialogShower()
        } bind ContextLauncher::class

        factory {
            OverviewConfig(
                statefulRepository = get(),
                configuration = get()
            )
        } bind OverviewConfigProvider::class

        // A single is built once and the same instance is shared by every injection for the life
        // of the Koin context.
        single<DebugMenuDataProvider> { DebugMenuDataProviderImpl() }
    }
