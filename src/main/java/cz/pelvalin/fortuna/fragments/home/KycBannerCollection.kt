package cz.pelvalin.fortuna.fragments.home

import fortuna.feature.home.model.KycBannerUiData

/**
 * Collect and process KYC banner data.
 */
suspend fun HomePageFragment.collectKycBanner(data: KycBannerUiData?) {
    // Null data is passed on unchanged to bindKycBanner.
    bindKycBanner(data)
}
