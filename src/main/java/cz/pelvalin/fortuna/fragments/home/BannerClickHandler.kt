package cz.pelvalin.fortuna.fragments.home

import fortuna.core.marketbanners.presentation.MarketingBannerListViewModel

/**
 * Forwards carousel banners to the marketing banner view model.
 */
class BannerClickHandler(
    private val viewModel: MarketingBannerListViewModel,
) : (MarketingBannerListViewModel.State.Banner.BannerId) -> Unit {
    /**
     * Lets the handler be passed wherever a callback taking a banner id is expected.
     */
    override fun invoke(bannerId: MarketingBannerListViewModel.State.Banner.BannerId) {
        onBannerClicked(bannerId)
    }

    /**
     * Passes the banner to [MarketingBannerListViewModel.onBanner].
     *
     * @param id Identifier of the banner.
     */
    fun onBannerClicked(id: MarketingBannerListViewModel.State.Banner.BannerId) {
        // Each click is forwarded unfiltered, so repeated clicks reach the view model repeatedly.
        viewModel.onBanner(id)
    }
}
