package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.provider.DebugMenuDataProviderImpl
import cz.pelvalin.fortuna.provider.PersistentDataProviderImpl
// WAITS(prematch: nothing asks Koin for a BackgroundUrlProvider, which with SportBackgroundUrlProvider's StringFunction is in no file; the details' backdrops take SportResourceLookup): import melnotro.background.BackgroundUrlProvider
import melnotro.contentstate.ContentState
import melnotro.debugmenu.DebugMenuDataProvider
import melnotro.lookup.TwoStringIntegerFunction
import melnotro.dialog3.ContextLauncher
// WAITS(nothing asks Koin for it; OverviewConfigProvider and OverviewConfig's melnotro.config.ConfigLoader are in no file): import melnotro.overview.OverviewConfigProvider
import app.sport.overview.ErrorDialogShower
import app.sport.overview.GameTimeCalculator
// WAITS(nothing asks Koin for it; OverviewConfigProvider and OverviewConfig's melnotro.config.ConfigLoader are in no file): import app.sport.overview.OverviewConfig
// WAITS(prematch: nothing asks Koin for a BackgroundUrlProvider, which with SportBackgroundUrlProvider's StringFunction is in no file; the details' backdrops take SportResourceLookup): import app.sport.overview.SportBackgroundUrlProvider
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each factory builds a new instance on every lookup. Its bind makes it resolvable by the named
 * interface as well as its own class. Each get() is resolved by type when the object is built, and
 * fails then if no definition matches.
 */
val providerModule =
    module {
        // WAITS(prematch: nothing asks Koin for a BackgroundUrlProvider, which with SportBackgroundUrlProvider's StringFunction is in no file; the details' backdrops take SportResourceLookup): factory {
        // WAITS(prematch: nothing asks Koin for a BackgroundUrlProvider, which with SportBackgroundUrlProvider's StringFunction is in no file; the details' backdrops take SportResourceLookup):     SportBackgroundUrlProvider(
        // WAITS(prematch: nothing asks Koin for a BackgroundUrlProvider, which with SportBackgroundUrlProvider's StringFunction is in no file; the details' backdrops take SportResourceLookup):         sportResourceLookup = get()
        // WAITS(prematch: nothing asks Koin for a BackgroundUrlProvider, which with SportBackgroundUrlProvider's StringFunction is in no file; the details' backdrops take SportResourceLookup):     )
        // WAITS(prematch: nothing asks Koin for a BackgroundUrlProvider, which with SportBackgroundUrlProvider's StringFunction is in no file; the details' backdrops take SportResourceLookup): } bind BackgroundUrlProvider::class

        factory { GameTimeCalculator() } bind TwoStringIntegerFunction::class

        factory {
            PersistentDataProviderImpl(
                persistentData = get(),
                security = get()
            )
        } bind ContentState::class

        factory {
            ErrorDialogShower()
        } bind ContextLauncher::class

        // WAITS(nothing asks Koin for it; OverviewConfigProvider and OverviewConfig's melnotro.config.ConfigLoader are in no file): factory {
        // WAITS(nothing asks Koin for it; OverviewConfigProvider and OverviewConfig's melnotro.config.ConfigLoader are in no file):     OverviewConfig(
        // WAITS(nothing asks Koin for it; OverviewConfigProvider and OverviewConfig's melnotro.config.ConfigLoader are in no file):         statefulRepository = get(),
        // WAITS(nothing asks Koin for it; OverviewConfigProvider and OverviewConfig's melnotro.config.ConfigLoader are in no file):         configuration = get()
        // WAITS(nothing asks Koin for it; OverviewConfigProvider and OverviewConfig's melnotro.config.ConfigLoader are in no file):     )
        // WAITS(nothing asks Koin for it; OverviewConfigProvider and OverviewConfig's melnotro.config.ConfigLoader are in no file): } bind OverviewConfigProvider::class

        // A single is built once and the same instance is shared by every injection for the life
        // of the Koin context.
        single<DebugMenuDataProvider> { DebugMenuDataProviderImpl() }
    }
