/*
 * Koin wiring for marketing banners: BannerFlows and RefreshBanners are built fresh per request,
 * and a list view model is created per BannerType.
 */
package fortuna.core.marketbanners.di

import fortuna.core.marketbanners.model.BannerType
import fortuna.core.marketbanners.presentation.MarketingBannerListViewModel
import app.banners.BannerFlows
import app.banners.RefreshBanners
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val marketingBannersModule = module {
    factoryOf(::BannerFlows)
    factoryOf(::RefreshBanners)

    // Callers must supply the BannerType as a parameter, and Koin resolves the other five
    // arguments.
    viewModel { (type: BannerType) ->
        MarketingBannerListViewModel(get(), get(), get(), get(), type, get())
    }
}
