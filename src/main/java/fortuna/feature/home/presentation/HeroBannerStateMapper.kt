package fortuna.feature.home.presentation

import fortuna.core.compose.ui.ComposeKey
import fortuna.core.compose.ui.toImageUrl
import fortuna.feature.home.model.HeroBanner
import melnotro.herobanner.ButtonState
import melnotro.herobanner.HeroBannerItem
import melnotro.herobanner.HeroBannerState
import melnotro.itemlist.ItemListFactory
import melnotro.resource.ResourceTextLoader

class HeroBannerStateMapper(
    private val getResourceUrlUseCase: ResourceTextLoader
) {
    fun createState(
        heroBanners: List<HeroBanner>?,
        autoscrollIndex: Int,
        onButtonClick: (HeroBanner) -> Unit
    ): HeroBannerState? {
        // Null and empty both give no state at all, not a banner with zero items.
        if (heroBanners.isNullOrEmpty()) return null

        // Items are ordered by order, ascending. The sort is stable, so ties keep their input
        // order. A missing picture id leaves that key null.
        val heroBannerItems = heroBanners
            .sortedBy { it.order }
            .map { heroBanner ->
                HeroBannerItem(
                    title = heroBanner.title.orEmpty(),
                    description = heroBanner.text.orEmpty(),
                    pictureKey = heroBanner.pictureId
                        ?.let { getResourceUrlUseCase(it) }
                        ?.toImageUrl()
                        ?.let { ComposeKey.ByUrlKey.ofUrl(it) },
                    picture2Key = heroBanner.picture2Id
                        ?.let { getResourceUrlUseCase(it) }
                        ?.toImageUrl()
                        ?.let {
                            ComposeKey.ByUrlKey.ofUrl(it)
                        },
                    buttonState = heroBanner.label?.let {
                        // The click handler captures this banner. A banner without a label gets no
                        // button.
                        ButtonState(label = it, onClick = { onButtonClick(heroBanner) })
                    }
                )
            }

        return HeroBannerState(
            items = ItemListFactory.create(heroBannerItems),
            autoscrollIndex = autoscrollIndex
        )
    }
}
