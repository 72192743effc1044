/*
 * Draws a clickable menu tile of a given width: a square elevated card with the icon centred, a
 * title below, and, only when the ribbon state is Visible, a rotated strip in the card's top-end
 * corner. The strip's font size comes from ribbonTextSize, which passes straight to labelTextSize.
 * The size shrinks as the ribbon text grows, so longer words still fit the fixed 50dp strip.
 */
package fortuna.feature.menu.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.menu.presentation.RibbonState
import melnotro.theme.Theme

/**
 * Tile of width size: an elevated square card holding the icon, with an optional corner
 * ribbon, and a centred label beneath.
 */
@Composable
fun RibbonCard(
    icon: @Composable () -> Unit,
    label: String,
    onItem: () -> Unit,
    ribbonState: RibbonState,
    size: Dp
) {

    // The clip comes before clickable, so the press feedback stays inside the 4dp rounded shape.
    // The whole column, card and label together, is one click target that calls onItem.
    Column(
        modifier = Modifier
            .width(size)
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onItem),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding is applied before aspectRatio, so the square is sized from the width left after
        // the 6dp side padding. For example, size 80dp gives a 68dp by 68dp card.
        Card(
            modifier = Modifier
                .padding(start = 6.dp, top = 6.dp, end = 6.dp, bottom = 0.dp)
                .aspectRatio(1f),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = Theme.fegColors.surfacePrimary
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // Children are drawn in order, so the ribbon, added after the icon, is painted on top
            // of it.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                icon()
                // Ribbon overlay: rotated strip in the top-end corner
                if (ribbonState is RibbonState.Visible) {
                    // The strip has a fixed size of 50dp by 13dp. It is aligned to TopEnd, shifted
                    // 14dp right and 3dp down, then turned 45 degrees about its centre, so it runs
                    // diagonally across the corner.
                    Surface(
                        modifier = Modifier
                            .size(50.dp, 13.dp)
                            .offset(x = 14.dp, y = 3.dp)
                            .rotate(45f)
                            .align(Alignment.TopEnd),
                        elevation = 4.dp
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Theme.fegColors.brandPrimary),
                            contentAlignment = Alignment.Center
                        ) {
                            // Inside this branch ribbonState is smart-cast to Visible, which makes
                            // its text readable here.
                            Text(
                                text = ribbonState.text,
                                color = Color.LightGray,
                                textAlign = TextAlign.Center,
                                style = Theme.typography.labelExtraSmall.copy(
                                    fontSize = ribbonTextSize(ribbonState.text),
                                    fontWeight = FontWeight.Black
                                ),
                            )
                        }
                    }
                }
            }
        }

        // Label below the card
        Text(
            text = label,
            modifier = Modifier
                .padding(top = 4.dp, bottom = 6.dp)
                .fillMaxWidth()
                .testTag(TestingTagsEnum.RibonCardName.text),
            color = Theme.fegColors.textPrimary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            minLines = 2,
            style = Theme.typography.labelExtraSmall,
        )
    }
}

/**
 * Font size for the ribbon text.
 * Longer texts get a smaller size.
 */
fun ribbonTextSize(text: String): TextUnit = labelTextSize(text)

/**
 * The branches are checked from top to bottom and the first match wins. A 3-character text gets
 * 10sp, a 7-character text falls through to the 8-character limit and gets 5sp, and 9 or more
 * characters get 4sp. An empty string counts as length 0 and gets the largest size.
 */
fun labelTextSize(text: String): TextUnit = when {
    text.length <= 3 -> 10.sp
    text.length <= 4 -> 8.sp
    text.length <= 5 -> 6.sp
    text.length <= 6 -> 5.5.sp
    text.length <= 8 -> 5.sp
    else -> 4.sp
}
