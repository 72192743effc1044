/*
 * Drives the home screen by keeping three flows for the UI: footer state, the list of home widgets
 * to show, and a refresh-in-progress flag. At creation it merges four observed data streams and
 * keeps only the widgets that currently have content. onRefresh starts every loader at once and
 * ignores what they return, so sections change only when the observed streams emit. Footer state
 * is different: refreshFooterItems replaces it directly.
 */
package fortuna.feature.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.marketbanners.model.BannerType
import fortuna.feature.home.domain.ObservePromotedMatchesUseCase
import fortuna.feature.home.domain.RequestTopEventsCarouselItemsUseCase
import fortuna.feature.home.model.FooterUrl
import fortuna.feature.home.model.HomePageWidget
import app.banners.BannerFlows
import app.banners.RefreshBanners
import app.brand.BrandProvider
import app.dispatch.DispatcherProvider
import home.domain.CompetitionRefresher
import home.domain.CompetitionRepository
import home.domain.CompetitionStateObserver
import home.domain.FooterBuilder
import home.domain.FooterUrlUseCase
import home.domain.HomeNavigationController
import home.domain.ListLoader
import home.domain.PremadeAkoLoader
import home.domain.SyncRefresher
import app.result.ResultKt
import melnotro.state.FooterState
import app.vegas.ObserveConfigUseCase
import app.vegas.RequestConfigUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val requestMarketingBannerList: RefreshBanners,
    private val observeMarketingBannerList: BannerFlows,
    private val requestMarathons: SyncRefresher,
    private val requestTopEventsCarouselItems: RequestTopEventsCarouselItemsUseCase,
    private val observePromotedMatchesUseCase: ObservePromotedMatchesUseCase,
    private val requestCasinoGames: RequestConfigUseCase,
    private val observeCasinoGames: ObserveConfigUseCase,
    private val requestCompetitions: CompetitionRefresher,
    private val observeCompetitions: CompetitionStateObserver,
    private val requestPremadeAkos: PremadeAkoLoader,
    private val getUrl: FooterUrlUseCase,
    private val navigation: HomeNavigationController,
    getItems: ListLoader,
    private val getFooterItems: FooterBuilder,
    private val loadBrand: BrandProvider,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {
    private val _state: MutableStateFlow<FooterState> =
        MutableStateFlow(FooterState())
    val state: StateFlow<FooterState> = _state
    /**
     * Loaded once, at construction, so the set and order of candidate widgets never change; later
     * filtering only hides widgets and keeps their order.
     */
    private val items: List<HomePageWidget> = getItems.load()
    private val _sections: MutableStateFlow<List<HomePageWidget>> = MutableStateFlow(emptyList())
    val sections: StateFlow<List<HomePageWidget>> = _sections
    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    init {
        viewModelScope.launch(dispatchers.default) {
            // combine waits until each of the four streams has emitted once, so sections stay
            // empty until then, and after that it recomputes on any emission.
            combine(
                observePromotedMatchesUseCase(),
                observeMarketingBannerList.getBanners(BannerType.HOMEPAGE),
                observeCasinoGames.observe(),
                observeCompetitions.observeState()
            ) { topEvents, carouselItems, crossSells, competitions ->
                // Only widgets that have content to show are kept
                items.filter { widget ->
                    when (widget) {
                        HomePageWidget.CAROUSEL -> carouselItems.isNotEmpty()
                        // Top events arrive wrapped in a result, so a failed load counts as an
                        // empty list and hides the widget.
                        HomePageWidget.TOP_EVENTS -> ResultKt.getOrDefault(topEvents, emptyList()).isNotEmpty()
                        HomePageWidget.CROSS_SELL -> crossSells.isNotEmpty()
                        // Every competition state except Loaded with at least one competition
                        // counts as empty, so the widget is hidden while loading or on other
                        // states.
                        HomePageWidget.TOP_COMPETITIONS -> !competitions.isEmptyState()
                        else -> true
                    }
                }
            }.collect { widgets ->
                _sections.value = widgets
            }
        }
    }

    private fun CompetitionRepository.CompetitionState.isEmptyState(): Boolean {
        return when (this) {
            is CompetitionRepository.CompetitionState.Initial -> true
            is CompetitionRepository.CompetitionState.Loaded -> competitions.isEmpty()
            else -> true
        }
    }

    /**
     * If the URL resolves to null, the click does nothing.
     */
    fun onIconClicked(url: FooterUrl) {
        val resolvedUrl = getUrl.resolveUrl(url)
        resolvedUrl?.let {
            viewModelScope.launch {
                navigation.openSearch(it)
            }
        }
    }

    /**
     * Runs synchronously on its async worker and replaces the footer state as a whole.
     */
    private fun refreshFooterItems() {
        _state.value = getFooterItems.build(loadBrand.getBrand())
    }

    fun onRefresh() {
        viewModelScope.launch {
            // Set before any work is dispatched, so the UI shows loading at once.
            _loading.value = true
            try {
                withContext(dispatchers.default) {
                    // All seven calls run concurrently as children of withContext; if one throws,
                    // its siblings are cancelled and the exception reaches the catch below.
                    val jobs = listOf(
                        async { requestMarketingBannerList() },
                        async { requestTopEventsCarouselItems() },
                        async { requestMarathons.refresh() },
                        async { requestCasinoGames.request() },
                        async { requestCompetitions.refresh() },
                        async { refreshFooterItems() },
                        async { requestPremadeAkos.load() }
                    )

                    // The awaits run in list order, and each await rethrows that job's failure.
                    jobs.forEach { it.await() }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the ViewModel still stops this
                // coroutine and the generic catch does not swallow it.
                throw e
            } catch (e: Exception) {
                // A failed refresh keeps the data already shown.
            } finally {
                // Reset on success, on failure and on cancellation, so the flag cannot stay true.
                _loading.value = false
            }
        }
    }
}
