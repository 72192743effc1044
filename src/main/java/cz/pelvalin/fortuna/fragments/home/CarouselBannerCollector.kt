/*
 * Applies each emitted marketing banner state to the home carousel: visibility first, then the
 * banner list, then a queued return to the first item.
 */
package cz.pelvalin.fortuna.fragments.home

import androidx.core.view.isVisible
import cz.pelvalin.fortuna.adapters.CarouselAdapter
import cz.pelvalin.fortuna.widgets.Carousel
import fortuna.core.marketbanners.presentation.MarketingBannerListViewModel
import kotlinx.coroutines.flow.FlowCollector

class CarouselBannerCollector(
    private val carousel: Carousel,
    private val adapter: CarouselAdapter,
) : FlowCollector<MarketingBannerListViewModel.State> {
    override suspend fun emit(value: MarketingBannerListViewModel.State) {
        updateBanners(value)
    }

    suspend fun updateBanners(value: MarketingBannerListViewModel.State) {
        carousel.isVisible = value.isCarouselVisible
        adapter.setBanners(value.banners)
        // Posted rather than called directly, so item 0 is selected on a later pass of the view's
        // queue.
        carousel.post { carousel.resetCarousel() }
    }

    private fun Carousel.resetCarousel() = setCarouselItem(0)
}
