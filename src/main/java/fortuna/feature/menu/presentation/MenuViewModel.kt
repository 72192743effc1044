/*
 * Builds the menu screen's list of visible widgets from a configured widget list and four observed
 * data sources. The configured list is read once at construction and drives everything else: the
 * startup requests, the refresh requests and which widgets can ever appear. The init block
 * combines the casino-game, explore, play and banner flows and publishes the configured widgets
 * whose source is non-empty to state. onRefresh only triggers requests, and their results reach
 * state through that combined flow.
 */
package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.marketbanners.model.BannerType
import fortuna.feature.menu.model.MenuWidget
import app.banners.BannerFlows
import app.banners.RefreshBanners
import app.vegas.ObserveConfigUseCase
import app.vegas.RequestConfigUseCase
import melnotro.debugmenu.DebugMenuDataProvider
import melnotro.menu.GetItems
import melnotro.menu.ObserveExploreItems
import melnotro.menu.ObservePlayItems
import melnotro.menu.RequestExploreItems
import melnotro.menu.RequestPlayItems
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MenuViewModel(
    private val requestCasinoGames: RequestConfigUseCase,
    private val observeCasinoGames: ObserveConfigUseCase,
    private val requestExploreItems: RequestExploreItems,
    private val observeExploreItems: ObserveExploreItems,
    private val requestPlayItems: RequestPlayItems,
    private val observePlayItems: ObservePlayItems,
    private val requestMarketingBannerList: RefreshBanners,
    private val observeMarketingBannerList: BannerFlows,
    private val getItems: GetItems,
    private val debugMenuDataProvider: DebugMenuDataProvider
) : ViewModel() {
    /**
     * Starts empty, so the screen shows no widgets until the combined flow first emits.
     */
    private val mutableState = MutableStateFlow<List<MenuWidget>>(emptyList())

    val state: StateFlow<List<MenuWidget>> = mutableState

    /**
     * Read once, so widgets missing from this list are never requested or shown.
     */
    private val menuItems = getItems()

    init {
        // Only explore and play are requested at startup; banners and casino games are requested
        // only in onRefresh.
        if (menuItems.contains(MenuWidget.EXPLORE)) {
            viewModelScope.launch {
                requestExploreItems()
            }
        }

        if (menuItems.contains(MenuWidget.PLAY)) {
            viewModelScope.launch {
                requestPlayItems()
            }
        }

        viewModelScope.launch {
            // combine emits only after each of the four flows has emitted once, then re-runs on
            // every later emission. For example, configured [CAROUSEL, PLAY, X] with no banners
            // and two play items yields [PLAY, X], since a widget outside the four checked kinds
            // always passes the filter.
            combine(
                observeCasinoGames.observe(),
                observeExploreItems(),
                observePlayItems(),
                observeMarketingBannerList.getBanners(BannerType.MENU),
            ) { casinoGames, exploreItems, playItems, bannerList ->
                // Hide widgets whose data source is empty
                menuItems.filter {
                    (it != MenuWidget.CAROUSEL || bannerList.isNotEmpty()) &&
                        (it != MenuWidget.CROSS_SELL || casinoGames.isNotEmpty()) &&
                        (it != MenuWidget.EXPLORE || exploreItems.isNotEmpty()) &&
                        (it != MenuWidget.PLAY || playItems.isNotEmpty())
                }
            }.collect { visibleItems ->
                mutableState.value = visibleItems
            }
        }
    }

    /**
     * Exact, case-sensitive comparison with the flavour string.
     */
    fun isOpenShift(): Boolean = debugMenuDataProvider.getFlavor() == "openshift"

    /**
     * Each request gets its own coroutine, so the requests run without waiting on one another;
     * nothing is returned here, and new data appears through the flows combined in init.
     */
    fun onRefresh() {
        if (menuItems.contains(MenuWidget.CAROUSEL)) {
            viewModelScope.launch {
                requestMarketingBannerList()
            }
        }

        if (menuItems.contains(MenuWidget.CROSS_SELL)) {
            viewModelScope.launch {
                requestCasinoGames.request()
            }
        }

        if (menuItems.contains(MenuWidget.EXPLORE)) {
            viewModelScope.launch {
                requestExploreItems()
            }
        }

        if (menuItems.contains(MenuWidget.PLAY)) {
            viewModelScope.launch {
                requestPlayItems()
            }
        }
    }
}
