/*
 * Declares a Koin module that maps UI-facing provider interfaces to their implementations, so
 * widgets, tabs, scoreboard parts and dialogs are looked up by interface. Every definition is a
 * factory, so each lookup builds a fresh instance and nothing here holds state across lookups.
 * Koin fills constructor arguments from other loaded modules at lookup time, so a missing
 * dependency shows up only when the interface is first requested.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.fragments.live.CompetitionDetailTabProviderImpl
import cz.pelvalin.fortuna.fragments.live.InspirationsWidgetProviderImpl
import cz.pelvalin.fortuna.fragments.live.LiveDetailForumProviderImpl
import cz.pelvalin.fortuna.fragments.live.TopLiveEventsWidgetProviderImpl
import cz.pelvalin.fortuna.fragments.prematch.DetailFragmentProviderImpl
import cz.pelvalin.fortuna.fragments.prematch.TopPrematchEventsWidgetProviderImpl
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewCarouselProviderImpl
import cz.pelvalin.fortuna.view.ArenaShareCardMapper
import melnotro.competition.CompetitionTabs
import melnotro.dialog3.DatePickerLauncher
import melnotro.dialog.DatePickerDialogLauncher
// WAITS(nothing asks Koin for it; in no file): import melnotro.layout.CarouselLayoutProvider
import app.scoreboard.ScoreboardComposables
import melnotro.competitiondetail.TabProvider as CompetitionDetailTabProvider
import melnotro.widgets.InspirationsWidgetProvider
import melnotro.widgets.LiveOverviewCarouselProvider
import melnotro.widgets.TopLiveEventsWidgetProvider
import melnotro.widgets.TopPrematchEventsWidgetProvider
import fortuna.core.chat.ui.ChatBannerProviderImpl
import fortuna.core.chat.ui.ChatComposableProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val uiModule = module {
    // bind adds the interface as a second key, so the instance resolves by either the
    // implementation class or the provider interface.
    factoryOf(::TopLiveEventsWidgetProviderImpl) bind TopLiveEventsWidgetProvider::class

    factoryOf(::TopPrematchEventsWidgetProviderImpl) bind TopPrematchEventsWidgetProvider::class

    factoryOf(::InspirationsWidgetProviderImpl) bind InspirationsWidgetProvider::class

    factoryOf(::ChatBannerProviderImpl) bind ChatComposableProvider::class

    // Separate factories mean CarouselLayoutProvider and LiveOverviewCarouselProvider lookups each
    // build their own LiveOverviewCarouselProviderImpl and never share an instance.
    // WAITS(nothing asks Koin for it; in no file): factoryOf<CarouselLayoutProvider>(::LiveOverviewCarouselProviderImpl)

    factoryOf<LiveOverviewCarouselProvider>(::LiveOverviewCarouselProviderImpl)

    factoryOf(::DetailFragmentProviderImpl) bind CompetitionTabs::class

    // The forum provider is resolvable as ScoreboardComposables, so scoreboard lookups receive
    // LiveDetailForumProviderImpl.
    factoryOf(::LiveDetailForumProviderImpl) bind ScoreboardComposables::class

    factoryOf(::CompetitionDetailTabProviderImpl) bind CompetitionDetailTabProvider::class

    factoryOf(::DatePickerDialogLauncher) bind DatePickerLauncher::class

    // Both get() calls resolve the constructor's two parameters by type from Koin, and resolution
    // throws if either has no definition.
    factory<ArenaShareCardMapper> {
        ArenaShareCardMapper(
            get(),
            get()
        )
    }

}
