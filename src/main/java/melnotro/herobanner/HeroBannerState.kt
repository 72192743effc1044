package melnotro.herobanner

import fortuna.core.compose.ui.ComposeKey as ImageResource

/**
 * The hero banner carousel: its pages in order and how long each page stays before the next one.
 */
data class HeroBannerState(
    val banners: List<HeroBannerItem>,
    val autoScrollIntervalMs: Int,
)

/**
 * One page of the hero banner.
 */
data class HeroBannerItem(
    val title: String,
    val subtitle: String,
    val backgroundImage: ImageResource?,
    val foregroundImage: ImageResource?,
    val button: ButtonState?,
)

/**
 * The call-to-action button of a hero banner page.
 */
data class ButtonState(
    val label: String,
    val onClick: () -> Unit,
)
