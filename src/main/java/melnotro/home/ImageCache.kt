package melnotro.home

import home.domain.ScreenNavigator

/**
 * The image ids of the KYC banners the old design's home page has shown. The first time an id is
 * added, its banner's showing is reported, as the new design reports its KYC banner.
 */
class ImageCache(private val analytics: ScreenNavigator) {
    private val imageIds = mutableSetOf<String>()

    fun add(imageId: String) {
        if (imageIds.add(imageId)) {
            analytics.onNavigate(imageId)
        }
    }
}
