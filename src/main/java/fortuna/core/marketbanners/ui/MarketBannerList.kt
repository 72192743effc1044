/*
 * Shows the banners of one BannerType as an auto-scrolling carousel of tappable images. The view
 * model comes from Koin with the banner type as its parameter, and nothing is drawn while its
 * state says the carousel is hidden. Each page draws one banner and sends taps back by id.
 */
package fortuna.core.marketbanners.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.SubcomposeAsyncImage
import fortuna.core.compose.ui.Carousel
import fortuna.core.marketbanners.model.BannerType
import fortuna.core.marketbanners.presentation.MarketingBannerListViewModel
import fortuna.core.test.TestingTagsEnum
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
private fun MarketBanner(imageUrl: String, onClick: () -> Unit) {
    // A 2.6 aspect ratio makes a 1040 px wide banner 400 px tall. Cropping fills that box, and the
    // shared content lambda draws an empty box until loading succeeds.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.6F)
            .clickable(onClick = onClick)
            .testTag(TestingTagsEnum.MenuCarouselItem.text),
        contentScale = ContentScale.Crop,
        content = ComposableSingletons.MarketBannerListKt.lambda
    )
}

@Composable
internal fun MarketBannerList(modifier: Modifier, bannerType: BannerType) {
    val viewModel = koinViewModel<MarketingBannerListViewModel> {
        parametersOf(bannerType)
    }
    val state = viewModel.state.collectAsStateWithLifecycle().value
    if (state.isCarouselVisible) {
        // pageCount matches the list size so that page indices line up with banners.
        Carousel(
            modifier = modifier
                .fillMaxWidth()
                .testTag(TestingTagsEnum.MenuCarousel.text),
            pageCount = state.banners.count(),
            autoScrollEnabled = true
        ) { _, index ->
            val banner = state.banners[index]
            MarketBanner(banner.pictureUrl) {
                viewModel.onBannerClick(banner.id)
            }
        }
    }
}
