/*
 * Shows selectable items as a horizontally scrolling row of chips whose left and right edges fade
 * out. Selection state lives in the items passed in: each chip's background and text colours
 * follow item.isSelected. Tapping a chip clears current focus before calling item.onClick. The
 * fade is drawn over the row's own content with destination-in gradient masks on an offscreen
 * layer.
 */
package fortuna.core.filter.ui.filter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.chipfield.SelectorItem
import melnotro.theme.Theme as AppTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * Opt-in is required because the Material Chip used below is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FortunaHorizontalChipSelector(
    items: ImmutableList<SelectorItem>,
) {
    // Captured here so chip clicks can drop focus from a field elsewhere on screen, such as a text
    // input.
    val focusManager = LocalFocusManager.current
    // An alpha just below 1 forces an offscreen layer, so the DstIn masks below cut only the row's
    // pixels instead of blending with whatever lies beneath it.
    LazyRow(
        modifier = Modifier
            .graphicsLayer { alpha = 0.99f }
            // Fade the content out at both horizontal edges
            .drawWithContent {
                // Content must be drawn first so the following masks have something to apply to.
                drawContent()
                // With DstIn, each pixel keeps the row's colour scaled by the brush alpha, so
                // transparent means hidden and white means fully visible.
                val colors = listOf(Color.Transparent, Color.White)
                // Left mask: alpha rises from 0 at x=0 to 1 at x=50px, and the default clamp keeps
                // everything right of 50px opaque.
                drawRect(
                    brush =
                        Brush.horizontalGradient(
                            colors,
                            endX = 50f,
                            startX = 0f
                        ),
                    alpha = 1f,
                    blendMode = BlendMode.DstIn
                )
                // Right mask: with the default endX meaning the full width, a 400px row fades from
                // opaque at 350px to transparent at 400px; everything left of 350px clamps to
                // opaque.
                drawRect(
                    brush =
                        Brush.horizontalGradient(
                            colors.reversed(),
                            startX = size.width - 50f
                        ),
                    alpha = 1f,
                    blendMode = BlendMode.DstIn
                )
            },
        contentPadding = PaddingValues(horizontal = 16.dp),
        content = {
            itemsIndexed(items) { index, item ->
                val paddingStart = if (index == 0) 0f.dp else 8.dp
                // The first chip gets no start padding because contentPadding already supplies
                // 16dp; later chips get an 8dp gap.
                Chip(
                    modifier = Modifier
                        .padding(
                            start = paddingStart
                        ),
                    border =
                        BorderStroke(
                            width = 1.dp,
                            color = AppTheme.fegColors.divider
                        ),
                    shape =
                        MaterialTheme.shapes.large.copy(
                            all = CornerSize(8.dp)
                        ),
                    colors =
                        ChipDefaults.chipColors(
                            backgroundColor = if (item.isSelected) AppTheme.fegColors.selectedChip else AppTheme.fegColors.unselectedChip
                        ),
                    onClick = {
                        focusManager.clearFocus()
                        item.onClick()
                    }
                ) {
                    // Selected chips use the inverse text colour to stay readable on the selected
                    // background.
                    Text(
                        text = item.title,
                        color = if (item.isSelected) AppTheme.fegColors.textInverse else AppTheme.fegColors.chipText,
                        fontSize = 14.sp,
                        style = AppTheme.typography.body2
                    )
                }
            }
        }
    )
}
