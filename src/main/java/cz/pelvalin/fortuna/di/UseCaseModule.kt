/*
 * Declares the Koin module that tells the container how to build the app's use cases, data
 * sources, formatters, click handlers and mappers. Each one gets its dependencies from the same
 * container, either through explicit get() calls or through factoryOf's constructor resolution.
 * Most entries are factories, so every request gets a fresh object, while the singleOf entries
 * yield one instance shared by all who ask. Some entries are also bound to an interface or
 * registered under a qualifier, and a caller must ask by that interface or qualifier to reach
 * them. Nothing here is built when the module loads; a missing dependency surfaces only when its
 * entry is first requested.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.remote.IsTeamIconsEnabledUseCaseImpl
import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase
import cz.pelvalin.fortuna.usecases.LoadPrematchOverviewUseCase
import cz.pelvalin.fortuna.usecases.RefreshRepositoriesUseCase
import cz.pelvalin.fortuna.usecases.ShareToEvlaFenUseCaseImpl
import cz.pelvalin.fortuna.usecases.SubscribeOverviewRestChangesUseCase
import cz.pelvalin.fortuna.usecases.livedetail.CreateMatchDetailStatisticsUseCase
import cz.pelvalin.fortuna.usecases.livedetail.LaunchLiveDetailCountdownUseCase
import cz.pelvalin.fortuna.usecases.prematch.ObserveEventStartUseCase
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.home.data.TopLiveEventsWebsocket
import fortuna.feature.prematch.domain.usecase.GetPrematchesUseCase
// WAITS(slip: JalvedorUseCase is in no file, nothing asks Koin for it): import melnotro.jalvedor2.JalvedorUseCase
import melnotro.jalvedor2.DateFormatter
import match.detail.EventStartClearer
import match.detail.EventStartSaver
import match.detail.MatchDetailItemsFactory
import org.koin.core.qualifier.named
import match.detail.StaleTimestampChecker
import melnotro.market.DateFormatter as MarketDateFormatter
import melnotro.market.Tag
import melnotro.matchdetail2.JalvedorFlowSource
import melnotro.matchdetail2.JalvedorStateSource
import melnotro.matchdetail2.EventStateLoader
import melnotro.matchdetail2.KeyboardTouchHandler
import melnotro.matchdetail2.LiveDetailStatisticsSource
import melnotro.matchdetail2.LiveEventParamsBuilder
import melnotro.matchdetail2.LiveEventSource
import melnotro.matchdetail2.LiveEventSource2
import melnotro.matchdetail2.MarketsSupportingOddsFilter
import melnotro.matchdetail2.MarketsUpdater
import melnotro.matchdetail2.MarketsUpdater2
import melnotro.matchdetail2.MatchDetailTabsBuilder
// WAITS(nothing asks Koin for it; in no file): import melnotro.matchdetail.MatchDetailUseCase
import melnotro.matchdetail2.MatchRefreshUseCase
import melnotro.matchdetail2.MatchStatsUseCase
import melnotro.matchdetail2.MatchesSource
import melnotro.matchdetail2.MinuteFormatter
import melnotro.matchdetail2.OddsHolder
import melnotro.matchdetail2.OddsRemover
import melnotro.matchdetail2.RefreshUseCase
import melnotro.matchdetail2.ScoreFormatter
import melnotro.matchdetail2.ScoreboardResetUseCase
import melnotro.matchdetail2.ScoreboardSelectUseCase
import melnotro.matchdetail2.ScoreboardSource
import melnotro.matchdetail2.TicketCodeGenerator
import melnotro.matchdetail2.UfcSource
import melnotro.smartodds.SmartOddsConfig
import melnotro.smartodds.SmartOddsFeature
import melnotro.smartodds.SmartOddsRepository
import app.sport.theme.SportBackgrounds
import app.sport.theme.SportResourceLookup
import melnotro.localisation.StringSupplier
import app.home.LiveLocaleProvider
import app.icon.EnabledCheck
import melnotro.ticket.ObserveSelectedTicketItemsUseCase
import cz.pelvalin.fortuna.usecases.livedetail.ObserveSelectedTicketItemsUseCaseImpl
// WAITS(slip: TicketItemsSource is in no file, nothing asks Koin for it): import melnotro.ticket.TicketItemsSource
import melnotro.jalvedor.settings.ActionHandler
import melnotro.jalvedor.settings.Predicate
import app.home.ApiBaseUrlProvider
import app.home.ApiUrlBuilder
import app.home.ApiVersionsProvider
import app.home.ConsentSaver
import app.home.DateTimeRangeFormatter
import app.home.EndpointResultProvider
import app.home.EndpointStoreFacade
import app.home.EventMatchFilter
import app.home.EventStoreFacade
// WAITS(nothing asks Koin for it; its app.io.ListRepository is in no file): import app.home.ListProvider
import app.home.LiveGameTimeUpdater
import app.home.LiveMatchesInteractor
import app.home.LiveOddClickHandler
import app.home.LiveOddClickHandler2
import app.home.LiveOverviewChangeHandler
import app.home.LiveOverviewFilterReset
import app.home.LiveOverviewReducer
import app.home.LiveOverviewSource
import app.home.MarketAnalyticsMapper
import app.home.MatchAnalyticsMapper
import app.home.MatchesDataSource
import app.home.MatchesStatsProvider
import app.home.NavigationEntityMapper
import app.home.NewApiChecker
import app.home.ObservableProvider
import app.home.ObserveRepositoryUseCase
import app.home.OnlineChannelHolder
import app.home.OverviewInteractor
import app.home.PrematchMatchesInteractor
import app.home.PrematchMatchesUseCase
import app.home.PrematchOddClickHandler
import app.home.PrematchOddClickHandler2
import melnotro.oddclick.LiveOddToggleHandler
import melnotro.oddclick.PrematchOddToggleHandler
import melnotro.oddselection.OddSelectionPending
import app.home.RepositoryRegistry
import app.home.RestApiVersionProvider
import app.home.EvlaFenEnabledCheck
import app.home.TopLiveEventsInteractor
import app.home.TranslationsFormatter
import app.home.UpcomingEventGrouper
import app.home.UserConsentSaver
import app.home.UserFlagChecker
import app.home.UserProfileProvider
import app.home.UserStateUseCase
import melnotro.userstate.StateSupplier
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Definition order has no effect on resolution, because each lambda runs only when its type is
 * requested. An unsatisfied get() fails at that moment with Koin's no-definition error.
 */
val useCaseModule = module {
    // Each get() infers the wanted type from the constructor parameter in that position. Changing
    // a constructor's parameter types or count therefore means editing the matching get() calls in
    // these explicit entries.
    factory { LiveOverviewChangeHandler(get()) }
    factory { LiveOverviewReducer(get()) }
    factory { ChangeFavoriteMatchUseCase(get()) }
    factory { LiveGameTimeUpdater(get()) }
    factory { MatchesStatsProvider(get()) }
    factory { LiveOverviewFilterReset() }
    factory { MatchRefreshUseCase(get()) }
    factory { EventStateLoader(get()) }
    // WAITS(nothing asks Koin for it; in no file): factory { MatchDetailUseCase(get()) }
    factory { RefreshUseCase(get()) }
    factory { ScoreboardResetUseCase(get()) }
    factory { LiveOverviewSource(get(), get()) }
    factory { OverviewInteractor(get(), get()) }
    // The definition is passed as a ready-made value of Koin's definition lambda type instead of
    // written inline. It runs with the requesting scope and parameters like any factory body.
    factory(definition = OddsRefreshUseCaseFactory)
    factory { TopLiveEventsInteractor(get(), get()) }
    factory { LiveEventSource(get()) }
    // factoryOf resolves every constructor parameter through the container, so a new parameter
    // needs only a registered type, not an edit to this line.
    factoryOf(::LiveMatchesInteractor)
    factoryOf(::PrematchMatchesInteractor)
    factory { UserProfileProvider(get()) }
    // WAITS(slip: JalvedorUseCase is in no file, nothing asks Koin for it): factory { JalvedorUseCase(get()) }
    factory { LiveEventParamsBuilder(get()) }
    factory { MarketsUpdater(get()) }
    factory { MarketsSupportingOddsFilter(get()) }
    factory { ScoreboardSource(get()) }
    factory { ScoreboardSelectUseCase(get()) }
    factory { MatchesSource(get()) }
    factory { UfcSource(get()) }
    factory { LaunchLiveDetailCountdownUseCase() }
    factory { CreateMatchDetailStatisticsUseCase(get(), get()) }
    factory { LiveEventSource2(get()) }
    factory { MarketsUpdater2(get()) }
    factory { OddsHolder(get()) }
    factory { OddsRemover() }
    factory(definition = JalvedorFlowSourceFactory)
    // Inside the block, this is the resolving scope and it holds whatever parameters the caller
    // passed to get or inject. Both are handed on to the builder function.
    factory { JalvedorStateSourceFactory(this, it) }

    // The two ticket-item observers share one interface and differ only by qualifier; without it
    // the second definition would clash with the first. Each looks up its dependency under the
    // same qualifier it is registered with, so the LIVE observer is wired to the LIVE-qualified
    // dependency and the MAIN observer to the MAIN-qualified one. Callers must name the qualifier
    // to get either.
    factory<ObserveSelectedTicketItemsUseCase>(ticketQualifier(TicketKind.LIVE, false)) {
        ObserveSelectedTicketItemsUseCaseImpl(get(ticketQualifier(TicketKind.LIVE, false)))
    }
    factory<ObserveSelectedTicketItemsUseCase>(ticketQualifier(TicketKind.MAIN, false)) {
        ObserveSelectedTicketItemsUseCaseImpl(get(ticketQualifier(TicketKind.MAIN, false)))
    }

    factory { UserFlagChecker(get()) }
    // This uses the same scope-and-parameters hand-off as the builder-function entries above.
    factory { ObserveIsUserLoggedInUseCaseFactory(this, it) }
    factory { UserStateUseCase(get()) }
    factory { MatchStatsUseCase(get()) }
    factory { LiveDetailStatisticsSource(get()) }
    // The second argument is resolved from the definition registered under the string name
    // feature_stake_split, not by type alone. A mismatch in that name on either side breaks
    // resolution at first use.
    factory { MatchDetailItemsFactory(get(), get(named("feature_stake_split"))) }
    factory { EventStartSaver(get()) }
    factory { EventStartClearer(get()) }
    factory { ObserveEventStartUseCase(get()) }
    factory { StaleTimestampChecker(get()) }
    factory { NavigationEntityMapper() }
    factoryOf(::SportBackgrounds)
    factoryOf(::SportResourceLookup)
    // bind adds LiveOddToggleHandler as a second lookup type for whatever the builder returns.
    // Injecting the interface therefore yields a fresh instance from this same factory.
    factory { LiveOddClickHandler2Factory(this, it) } bind LiveOddToggleHandler::class
    factory { PrematchOddClickHandler2Factory(this, it) } bind PrematchOddToggleHandler::class
    factory { RefreshRepositoriesUseCase(get()) }
    // This uses the same scope-and-parameters hand-off as the builder-function entries above.
    factory { RepositoryRegistryFactory(this, it) }
    factoryOf(::LiveOddClickHandler)
    factoryOf(::PrematchOddClickHandler)
    // the odds whose selection is on its way to the slip, shared by the lists that show them
    singleOf(::OddSelectionPending)
    // WAITS(slip: TicketItemsSource is in no file, nothing asks Koin for it): factory { TicketItemsSource(get()) }
    factoryOf(::MatchAnalyticsMapper)
    factoryOf(::MarketAnalyticsMapper)
    // This is registered only as StringSupplier, so asking the container for LiveLocaleProvider
    // itself finds no definition here.
    factory<StringSupplier> { LiveLocaleProvider() }
    factoryOf(::MatchDetailTabsBuilder)
    factoryOf(::EventStoreFacade)
    factoryOf(::ObservableProvider)
    // This is reachable both as the implementation class and as EnabledCheck. Because it is a
    // factory, each lookup gets a new object either way.
    factoryOf(::IsTeamIconsEnabledUseCaseImpl) bind EnabledCheck::class
    // Code that depends on GetPrematchesUseCase receives a PrematchMatchesUseCase without naming
    // the concrete class.
    factoryOf(::PrematchMatchesUseCase) bind GetPrematchesUseCase::class
    factoryOf(::LoadPrematchOverviewUseCase)
    // A single combined with bind means code injecting TopLiveEventsWebsocket and code injecting
    // SubscribeOverviewRestChangesUseCase share the same instance, created on first request.
    singleOf(::SubscribeOverviewRestChangesUseCase) bind TopLiveEventsWebsocket::class
    // The two DateFormatter interfaces come from different packages, hence the import alias.
    // TranslationsFormatter answers for the market one and DateTimeRangeFormatter for the other.
    factoryOf(::TranslationsFormatter) bind MarketDateFormatter::class
    factoryOf(::DateTimeRangeFormatter) bind DateFormatter::class
    factoryOf(::MatchesDataSource) bind Tag::class
    factoryOf(::TicketCodeGenerator)
    // These formatters are singles, so every consumer shares one instance for the life of the
    // container.
    singleOf(::MinuteFormatter)
    singleOf(::ScoreFormatter)
    factoryOf(::KeyboardTouchHandler)
    factoryOf(::OnlineChannelHolder)
    factoryOf(::SmartOddsFeature)
    factoryOf(::SmartOddsRepository)
    factory { SmartOddsConfig(get()) }
    factoryOf(::NewApiChecker)
    factoryOf(::ApiBaseUrlProvider)
    factoryOf(::RestApiVersionProvider)
    factoryOf(::ApiUrlBuilder)
    factoryOf(::ApiVersionsProvider)
    // WAITS(nothing asks Koin for it; its app.io.ListRepository is in no file): factoryOf(::ListProvider)
    factoryOf(::EndpointStoreFacade)
    factoryOf(::EndpointResultProvider)
    factoryOf(::ObserveRepositoryUseCase)
    // Consent saving, the EvlaFen check and the share action are singles bound to interfaces.
    // Resolving ConsentSaver, Predicate or ActionHandler through this module returns the same
    // object as resolving the concrete class.
    singleOf(::UserConsentSaver) bind ConsentSaver::class
    singleOf(::EvlaFenEnabledCheck) bind Predicate::class
    singleOf(::ShareToEvlaFenUseCaseImpl) bind ActionHandler::class
    factoryOf(::EventMatchFilter)
    // One shared grouper instance is built lazily on first use, like the other singles in this
    // module.
    singleOf(::UpcomingEventGrouper)
}
