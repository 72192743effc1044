/*
 * Exposes KYC banner data to the UI as a flow and passes banner clicks and dismissals on to its
 * collaborators. Creating the view model starts two coroutines in viewModelScope: one runs
 * collectKycBanners, and the other copies each banner value from the observe use case into a state
 * flow that starts at null.
 */
package fortuna.feature.home.presentation

import fortuna.feature.home.domain.ObserveKycBannerUseCase
import fortuna.feature.home.model.KycBannerUiData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import home.domain.KycBannerFlowUseCase
import home.domain.RegistrationDeeplinkHandler
import home.domain.ScreenNavigator

internal class KycViewModel(
    private val observeKycBanner: ObserveKycBannerUseCase,
    private val keepKycBannerDataUpdatedUseCase: KycBannerFlowUseCase,
    private val openKycBanner: RegistrationDeeplinkHandler,
    private val homeAnalyticsController: ScreenNavigator
) : ViewModel() {
    private val mutableState = MutableStateFlow<KycBannerUiData?>(null)

    val state: Flow<KycBannerUiData?> = mutableState

    init {
        viewModelScope.launch {
            keepKycBannerDataUpdatedUseCase.collectKycBanners()
        }

        viewModelScope.launch(Dispatchers.Main) {
            observeKycBanner().collect {
                mutableState.emit(it)
            }
        }
    }

    /**
     * A click first reports the image id through onOpen and then hands the deeplink to
     * handleDeeplink, while a dismissal only reports the image id through onNavigate.
     */
    fun onKycBannerClicked(imageId: String, deeplink: String) {
        homeAnalyticsController.onOpen(imageId)
        openKycBanner.handleDeeplink(deeplink)
    }

    fun onKycBannerDismissed(imageId: String) {
        homeAnalyticsController.onNavigate(imageId)
    }
}
