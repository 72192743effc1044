/*
 * Turns the banner stream for one BannerType into carousel state and routes banner clicks to
 * analytics and navigation. Collection starts in init, and each emission replaces the whole list.
 * Clicks are resolved against the latest list.
 */
package fortuna.core.marketbanners.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.marketbanners.model.BannerType
import app.banners.BannerActionListener
import app.banners.BannerClickListener
import app.banners.BannerFlows
import app.dispatch.DispatcherProvider
import melnotro.marketing.MarketingBanner
import melnotro.resource.ResourceTextLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MarketingBannerListViewModel(
    private val observeMarketingBannerList: BannerFlows,
    private val getResourceUrl: ResourceTextLoader,
    private val analytics: BannerClickListener,
    private val navigation: BannerActionListener,
    private val bannerType: BannerType,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {
    /**
     * Only this class writes the state; views read it through state.
     */
    private val mutableState = MutableStateFlow(State())

    val state: StateFlow<State> = mutableState

    init {
        viewModelScope.launch(dispatchers.default) {
            // Runs on the default dispatcher until viewModelScope is cancelled. An empty emission
            // hides the carousel and clears the list, while an emission of three banners makes it
            // visible with three entries.
            observeMarketingBannerList.getBanners(bannerType).collect { banners ->
                mutableState.value = mutableState.value.copy(
                    isCarouselVisible = banners.isNotEmpty(),
                    banners = banners.map { banner -> banner.toBanner() },
                )
            }
        }
    }

    fun onBannerClick(
        id: State.Banner.Id,
    ) {
        // A click on an id that is no longer in the current banner list is ignored.
        val banner = state.value.banners.firstOrNull { it.id == id } ?: return
        analytics.onBannerClick(banner.title)
        navigation.onBannerAction(banner.url)
    }

    /**
     * pictureUrl is resolved through the loader once per banner on each emission, so a new
     * emission loads every picture URL again.
     */
    private fun MarketingBanner.toBanner(): State.Banner = State.Banner(
        id = State.Banner.Id(id),
        pictureUrl = getResourceUrl.loadResource(pictureId),
        title = title,
        url = url,
    )

    data class State(
        val isCarouselVisible: Boolean = false,
        val banners: List<Banner> = emptyList(),
    ) {
        data class Banner(
            val id: Id,
            val title: String,
            val pictureUrl: String,
            val url: String,
        ) {
            /**
             * Wrapping the Int keeps banner ids from being mixed with other Int values.
             */
            @JvmInline
            value class Id(val value: Int)
        }
    }
}
