/*
 * Declares the Koin dependency graph for the jalvedor history feature: view models, use cases, a
 * formatter and history pagers. View models receive a FilterType when they are created. They
 * forward it with parametersOf to the parameterized use case factories, which then look up the
 * pager singleton registered under that same FilterType qualifier. Each of the four registered
 * filter types therefore gets its own pager instance, while one FilterRepository instance is
 * shared by everyone who requests it. Factories build a new object on every request; singles are
 * built once and then reused.
 */
package fortuna.feature.jalvedorHistory.di

import fortuna.core.jalvedorHistory.data.JalvedorHistoryFilterConfMapper
import fortuna.core.jalvedorHistory.data.repository.JalvedorHistoryListRepositoryImpl
import fortuna.core.jalvedorHistory.data.usecase.CheckEarlyCashOutStatusUseCaseImpl
import fortuna.core.jalvedorHistory.data.usecase.EarlyCashOutUseCaseImpl
import fortuna.core.jalvedorHistory.data.usecase.GetJalvedorDetailUseCaseImpl
import fortuna.core.jalvedorHistory.data.usecase.GetJalvedorHistory
import fortuna.core.jalvedorHistory.data.usecase.LoadJalvedorHistoryNextPage
import fortuna.core.jalvedorHistory.data.usecase.ObserveJalvedorHistory
import fortuna.core.jalvedorHistory.data.usecase.UpdateJalvedorHistory
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.core.config.data.Configuration
import fortuna.feature.jalvedorHistory.data.FilterRepositoryImpl
import fortuna.feature.jalvedorHistory.presentation.JalvedorFilterViewModel
import fortuna.feature.jalvedorHistory.presentation.JalvedorHistoryViewModel
import fortuna.feature.jalvedorHistory.presentation.SelectionMode
import fortuna.feature.jalvedorHistory.presentation.earlycashout.EarlyCashOutViewModel
import melnotro.filter2.ActivityCloser
import melnotro.filter2.CloseableActivity
import melnotro.betslipdetail.JalvedorDetail
import app.dispatch.DefaultDispatcherProvider
import app.jalvedor.history.FilterConfigUseCase
import melnotro.jalvedor.JalvedorHistoryFormatter
import app.jalvedor.data.JalvedorHistoryPager
import app.jalvedor.filters.FilterRepository
import melnotro.jalvedor.filter.ApplyFilterUseCase
import melnotro.jalvedor.filter.JalvedorIdAction
import melnotro.jalvedor.filter.CashOutAction
import melnotro.jalvedor.filter.FilterFlowUseCase
import melnotro.jalvedor.filter.GetFilterUseCase
import melnotro.jalvedor.filter.ResetFilterAction
import melnotro.jalvedor.filter.StringSuspendAction
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val jalvedorHistoryModule =
    module {
        factory {
            // The last argument is true only when the configuration returns a non-null endpoint
            // URL for the key jalvedorSettlementService. Configuration is resolved again each time
            // this factory builds a formatter.
            JalvedorHistoryFormatter(
                get(),
                get(),
                get(),
                get(),
                get<Configuration>().getEndpointUrl("jalvedorSettlementService") != null,
            )
        }
        factory { JalvedorHistoryFilterConfMapper() }
        factory { FilterConfigUseCase(get()) }
        // Callers must pass parametersOf(hash, detail) in exactly this order, because Koin hands
        // the parameters to the lambda by position. The other four dependencies come from the
        // graph.
        factory { (jalvedorNumberHashed: String, jalvedorDetail: JalvedorDetail) ->
            EarlyCashOutViewModel(
                jalvedorNumberHashed = jalvedorNumberHashed,
                jalvedorDetail = jalvedorDetail,
                getJalvedorDetailUseCase = get(),
                earlyCashOutUseCase = get(),
                checkEarlyCashOutStatusUseCase = get(),
                earlyCashOutBottomSheetStateMapper = get(),
            )
        }
        // The cast sets the definition's type to StringSuspendAction. Consumers that ask for that
        // interface receive this implementation, and a lookup by the implementation class finds
        // nothing.
        factory {
            GetJalvedorDetailUseCaseImpl(get(), get()) as StringSuspendAction
        }
        // Same cast pattern as above, so this definition resolves only as CashOutAction.
        factory { EarlyCashOutUseCaseImpl(get()) as CashOutAction }
        // Registered under JalvedorIdAction through the cast.
        factory { CheckEarlyCashOutStatusUseCaseImpl(get()) as JalvedorIdAction }
        // Every parameterized dependency gets the same filterType. This means the history, paging,
        // observing and filter use cases of one view model all work on the pager registered for
        // that one FilterType. selectionMode goes only to the view model itself.
        factory { (selectionMode: SelectionMode, filterType: FilterType) ->
            JalvedorHistoryViewModel(
                jalvedorHistoryScreenStateMapper = get(),
                getJalvedorHistory = get { parametersOf(filterType) },
                updateJalvedorHistory = get { parametersOf(filterType) },
                loadJalvedorHistoryNextPage = get { parametersOf(filterType) },
                observeIsUserLoggedIn = get(),
                observeJalvedorHistory = get { parametersOf(filterType) },
                observeFilterUseCase = get { parametersOf(filterType) },
                clearFilterUseCase = get { parametersOf(filterType) },
                jalvedorNavigation = get(),
                stringUseCase = get(),
                snackbarStateMapper = get(),
                selectionMode = selectionMode,
                filterType = filterType,
            )
        }
        // closeableActivity reaches only the activity-closing dependency. filterType reaches the
        // apply and load filter dependencies, so one filter screen stays bound to one FilterType.
        factory { (closeableActivity: CloseableActivity, filterType: FilterType) ->
            JalvedorFilterViewModel(
                applyFilterUseCase = get { parametersOf(filterType) },
                closeFilterActivityUseCase = get { parametersOf(closeableActivity) },
                string = get(),
                dateTimeFormat = get(),
                loadFilterUseCase = get { parametersOf(filterType) },
                loadHistoryFilterConfUseCase = get(),
            )
        }

        // These four singles are identical apart from their qualifier, and each uses a page size
        // of 10. The feature flag is read inside a lambda, so the Boolean named feature_cb_full is
        // resolved each time the repository invokes it, not when the single is created. The
        // dispatcher provider is constructed here directly instead of being resolved from the
        // graph.
        single<JalvedorHistoryPager>(named(FilterType.DEFAULT_FILTER)) {
            JalvedorHistoryListRepositoryImpl(
                pageSize = 10,
                isFeatureCombinedJalvedorActive = { get<Boolean>(named("feature_cb_full")) },
                service = get(),
                currencyParser = get(),
                dispatcher = DefaultDispatcherProvider(),
            )
        }
        single<JalvedorHistoryPager>(named(FilterType.PLACED_TICKET)) {
            JalvedorHistoryListRepositoryImpl(
                pageSize = 10,
                isFeatureCombinedJalvedorActive = { get<Boolean>(named("feature_cb_full")) },
                service = get(),
                currencyParser = get(),
                dispatcher = DefaultDispatcherProvider(),
            )
        }
        single<JalvedorHistoryPager>(named(FilterType.FORUM_TICKET_PICKER)) {
            JalvedorHistoryListRepositoryImpl(
                pageSize = 10,
                isFeatureCombinedJalvedorActive = { get<Boolean>(named("feature_cb_full")) },
                service = get(),
                currencyParser = get(),
                dispatcher = DefaultDispatcherProvider(),
            )
        }
        single<JalvedorHistoryPager>(named(FilterType.TICKET_CLAIM_PICKER)) {
            JalvedorHistoryListRepositoryImpl(
                pageSize = 10,
                isFeatureCombinedJalvedorActive = { get<Boolean>(named("feature_cb_full")) },
                service = get(),
                currencyParser = get(),
                dispatcher = DefaultDispatcherProvider(),
            )
        }
        // The pager is looked up by the FilterType qualifier. A FilterType other than the four
        // registered above has no matching single, and the lookup fails at runtime.
        factory { (filterType: FilterType) ->
            GetJalvedorHistory(
                get(named(filterType)),
                get { parametersOf(filterType) },
            )
        }
        factory { (filterType: FilterType) ->
            UpdateJalvedorHistory(get(named(filterType)))
        }
        factory { (filterType: FilterType) ->
            LoadJalvedorHistoryNextPage(get(named(filterType)))
        }
        factory { (filterType: FilterType) ->
            ObserveJalvedorHistory(get(named(filterType)))
        }
        // Each of these three factories binds the given filterType into its use case. Their second
        // dependency is requested without a qualifier, so it comes from the same definition for
        // every FilterType.
        factory { (filterType: FilterType) -> ApplyFilterUseCase(filterType, get()) }
        factory { (filterType: FilterType) -> GetFilterUseCase(filterType, get()) }
        factory { (filterType: FilterType) -> FilterFlowUseCase(filterType, get()) }
        // The inner dependency is resolved with the same filterType, which keeps the reset tied to
        // the caller's filter type.
        factory { (filterType: FilterType) ->
            ResetFilterAction(get { parametersOf(filterType) })
        }
        // Builds a new closer on every request, bound to the activity instance the caller passed
        // in.
        factory { (closeableActivity: CloseableActivity) -> ActivityCloser(closeableActivity) }
        // Created once on first request and then reused by every consumer that resolves
        // FilterRepository.
        single<FilterRepository> { FilterRepositoryImpl(observeIsUserLoggedInUseCase = get(), appDispatchers = get()) }
    }
