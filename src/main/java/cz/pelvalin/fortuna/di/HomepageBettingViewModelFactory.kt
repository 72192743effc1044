/*
 * Builds a HomepageBettingViewModel for Koin, resolving each of its seven dependencies
 * (repositories, the KYC banner operations and the home analytics controller) from the scope by
 * the type of the matching named parameter.
 */
package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.viewmodel.HomepageBettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HomepageBettingViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): HomepageBettingViewModel {
        return HomepageBettingViewModel(
            repository = scope.get(),
            nativeReviewRepository = scope.get(),
            ratingRepository = scope.get(),
            observeKycBanner = scope.get(),
            keepKycBannerUpdated = scope.get(),
            openKycBanner = scope.get(),
            homeAnalyticsController = scope.get()
        )
    }
}
