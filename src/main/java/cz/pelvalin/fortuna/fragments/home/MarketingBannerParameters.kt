package cz.pelvalin.fortuna.fragments.home

import fortuna.core.marketbanners.model.BannerType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Provides marketing banner parameters for the home page.
 */
object MarketingBannerParameters : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // Builds a new holder on each call, always for homepage banners.
        return parametersOf(BannerType.HOMEPAGE)
    }
}
