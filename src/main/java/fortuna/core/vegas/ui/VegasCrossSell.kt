/*
 * Shows a horizontally scrolling strip of game tiles under a header with a chevron, driven by a
 * view model's state. VegasCrossSell collects that state and composes the widget only while its
 * visibility flag is set. The widget stacks Header above a LazyRow of VegasGame tiles. Tapping a
 * tile passes that item's url to the view model's openUrl, and tapping the chevron calls goBack.
 * Each tile loads its picture asynchronously, darkens its lower part with a gradient and lays the
 * title over it.
 */
package fortuna.core.vegas.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import fortuna.core.test.TestingTagsEnum
import fortuna.core.vegas.presentation.VegasCrossSellViewModel
import melnotro.resources.R
import melnotro.theme.Theme
import org.koin.androidx.compose.koinViewModel

/**
 * The title gets weight 1f, so it takes all width the chevron leaves and pushes the chevron to the
 * row's end; only the chevron is clickable.
 */
@Composable
private fun Header(title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            modifier = Modifier.weight(1f).testTag(TestingTagsEnum.VegasCrossSellTitle.text),
            color = Theme.fegColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = onClick
            ),
            colorFilter = ColorFilter.tint(Theme.fegColors.textPrimary)
        )
    }
}

@Composable
fun VegasCrossSell(
    viewModel: VegasCrossSellViewModel = koinViewModel()
) {
    // Collection is tied to the lifecycle, so state updates are not collected while the screen is
    // below the started state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // When the flag is false nothing is composed, so neither the header nor any empty space for
    // the strip appears.
    if (state.isVegasCrossSellVisible) {
        VegasCrossSellWidget(
            title = state.title,
            items = state.items,
            onGameClick = viewModel::openUrl,
            onHeaderClick = viewModel::goBack
        )
    }
}

@Composable
private fun VegasCrossSellWidget(
    title: String,
    items: List<VegasCrossSellViewModel.State.VegasCrossSell>,
    onGameClick: (String) -> Unit,
    onHeaderClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(title, onHeaderClick)
        LazyRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Items are addressed by position with no keys, so a tile's identity follows its index
            // in the list.
            items(items.size) { index ->
                VegasGame(items[index], onGameClick)
            }
        }
    }
}

@Composable
private fun VegasGame(
    item: VegasCrossSellViewModel.State.VegasCrossSell,
    onGameClick: (String) -> Unit
) {
    // The whole tile is the click target, and the Box stacks the text on top of the image.
    Box(
        modifier = Modifier.clickable { onGameClick(item.url) }.testTag(TestingTagsEnum.VegasCrossSellGame.text)
    ) {
        SubcomposeAsyncImage(
            model = item.pictureUrl,
            contentDescription = null,
            modifier = Modifier.size(width = 114.dp, height = 80.dp)
                .clip(RoundedCornerShape(4.dp))
                .drawWithCache {
                    // Built inside drawWithCache, so the brush is rebuilt only when the size
                    // changes; on an 80dp-high tile it stays transparent down to about 12.8dp and
                    // becomes black at the bottom edge.
                    val gradient = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black),
                        startY = size.height * 0.16f,
                        endY = size.height
                    )
                    onDrawWithContent {
                        drawContent()
                        // The gradient is drawn after the content, and Multiply leaves pixels
                        // under transparent unchanged while black darkens them, so the picture
                        // fades darker toward its bottom.
                        drawRect(brush = gradient, blendMode = BlendMode.Multiply)
                    }
                },
            contentScale = ContentScale.Crop
        ) {
            SubcomposeAsyncImageContent()
        }

        // The fixed 114dp width matches the image, so long titles wrap inside the tile and sit
        // over its darkest part.
        Text(
            text = item.title,
            modifier = Modifier.align(Alignment.BottomStart)
                .width(114.dp)
                .padding(bottom = 6.dp, start = 8.dp, end = 8.dp),
            fontWeight = FontWeight.Bold,
            color = Color.White,
            fontSize = 12.sp
        )
    }
}
