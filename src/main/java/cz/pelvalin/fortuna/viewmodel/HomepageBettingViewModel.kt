/*
 * Feeds the home betting screen with banner data, a KYC banner stream and app-rating decisions.
 * Init starts two coroutines in viewModelScope, and both stop when the view model is cleared. One
 * keeps KYC banners updated; the other copies each observed banner value into a state flow that
 * the screen reads. A banner click reports the image id before the deeplink is followed.
 */
package cz.pelvalin.fortuna.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.repository.HomepageRepository
import fortuna.feature.home.domain.ObserveKycBannerUseCase
import fortuna.feature.home.model.KycBannerUiData
import home.domain.KycBannerFlowUseCase
import home.domain.RegistrationDeeplinkHandler
import home.domain.ScreenNavigator
import app.io.AppRatingPolicy
import app.io.ReviewLauncher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomepageBettingViewModel(
    private val repository: HomepageRepository,
    private val nativeReviewRepository: ReviewLauncher,
    private val ratingRepository: AppRatingPolicy,
    private val observeKycBanner: ObserveKycBannerUseCase,
    private val keepKycBannerUpdated: KycBannerFlowUseCase,
    private val openKycBanner: RegistrationDeeplinkHandler,
    private val homeAnalyticsController: ScreenNavigator,
) : ViewModel() {
    val banners = repository.liveData
    /**
     * Starts at null, so collectors see null until the first observed banner arrives.
     */
    private val kycBannerState = MutableStateFlow<KycBannerUiData?>(null)
    val kycBannerFlow: Flow<KycBannerUiData?> = kycBannerState

    init {
        // A separate launch keeps a long-running collectKycBanners from blocking the observer
        // below.
        viewModelScope.launch {
            keepKycBannerUpdated.collectKycBanners()
        }
        viewModelScope.launch {
            observeKycBanner().collect { kycBannerState.emit(it) }
        }
    }

    fun isRatingAvailable() = ratingRepository.shouldShowRating()

    fun requestRating() = ratingRepository.markLongExclusion()

    fun dismissRating() = ratingRepository.markShortExclusion()

    fun onBannerClicked(imageId: String, deeplink: String) {
        homeAnalyticsController.onOpen(imageId)
        openKycBanner.handleDeeplink(deeplink)
    }

    fun launchNativeReview(activity: Activity) {
        nativeReviewRepository.launchReview(activity)
    }

    fun refreshBanners() {
        repository.reload()
    }
}
