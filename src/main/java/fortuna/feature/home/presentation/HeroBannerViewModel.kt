/*
 * Publishes the hero banner carousel state by combining the banner list with the autoscroll
 * setting and passing both through HeroBannerStateMapper. A refresh of the banner repository is
 * launched on creation. A button click opens the banner's seoUrl.
 */
package fortuna.feature.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.feature.home.model.HeroBanner
import melnotro.herobanner.HeroBannerState
import home.domain.DefaultProvider
import home.domain.HomeNavigationController
import home.domain.RefreshableRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HeroBannerViewModel(
    heroBannerAutoscrollRepository: DefaultProvider,
    private val heroBannerRepository: RefreshableRepository<List<HeroBanner>?>,
    private val heroBannerStateMapper: HeroBannerStateMapper,
    private val navigationController: HomeNavigationController
) : ViewModel() {

    init {
        viewModelScope.launch {
            heroBannerRepository.refresh()
        }
    }

    /**
     * Eagerly starts collecting at construction, and the provider's default is the value until the
     * first emission arrives.
     */
    private val autoscrollIndex = heroBannerAutoscrollRepository.observe()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = heroBannerAutoscrollRepository.getDefault()
        )

    val state: StateFlow<HeroBannerState?> =
        combine(
            heroBannerRepository.observe(),
            autoscrollIndex
        ) { heroBanners, autoscrollIndex ->
            heroBannerStateMapper.createState(heroBanners, autoscrollIndex) {
                onButtonClicked(it)
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = heroBannerStateMapper.createState(
                heroBanners = heroBannerRepository.observe()
                    .value,
                autoscrollIndex = autoscrollIndex.value
            ) { onButtonClicked(it) }
        )

    private fun onButtonClicked(heroBanner: HeroBanner) {
        // A banner without a seoUrl makes its button do nothing.
        heroBanner.seoUrl?.let(navigationController::openPage)
    }
}
