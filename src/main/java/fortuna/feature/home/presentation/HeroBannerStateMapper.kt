/*
 * Turns a list of hero banner models into a HeroBannerState. Banners are ordered by their order
 * field, picture ids are resolved to URL image keys, and a button is added only when a banner has
 * a label.
 */
package fortuna.feature.home.presentation

import fortuna.core.compose.ui.ComposeKey as ImageResource
import fortuna.feature.home.model.HeroBanner
import melnotro.herobanner.ButtonState
import melnotro.herobanner.HeroBannerItem
import melnotro.herobanner.HeroBannerState
import melnotro.resource.ResourceTextLoader

class HeroBannerStateMapper(
    private val getResourceUrlUseCase: ResourceTextLoader
) {
    fun createState(
        heroBanners: List<HeroBanner>?,
        autoscrollIndex: Int,
        onButtonClick: (HeroBanner) -> Unit
    ): HeroBannerState? {
        // A null or empty list gives a null state rather than a state with no banners.
        if (heroBanners.isNullOrEmpty()) return null

        // sortedBy is stable, so orders 2, 1, 2 become 1 followed by the two 2s in their input
        // order.
        val heroBannerItems = heroBanners
            .sortedBy { it.order }
            .map { heroBanner ->
                HeroBannerItem(
                    title = heroBanner.title.orEmpty(),
                    subtitle = heroBanner.text.orEmpty(),
                    backgroundImage = heroBanner.pictureId
                        ?.let { getResourceUrlUseCase.loadResource(it) }
                        ?.let { ImageResource.ByUrlKey(it) },
                    foregroundImage = heroBanner.picture2Id
                        ?.let { getResourceUrlUseCase.loadResource(it) }
                        ?.let {
                            ImageResource.ByUrlKey(it)
                        },
                    button = heroBanner.label?.let {
                        // The lambda captures this banner, so a click reports the banner the item
                        // was built from.
                        ButtonState(label = it, onClick = { onButtonClick(heroBanner) })
                    }
                )
            }

        // The autoscroll value is passed through unchanged as the interval in milliseconds.
        return HeroBannerState(
            banners = heroBannerItems,
            autoScrollIntervalMs = autoscrollIndex
        )
    }
}
