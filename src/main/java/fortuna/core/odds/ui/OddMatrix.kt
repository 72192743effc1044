/*
 * Renders a grid of odds from an OddMatrixState: an optional header row of icon-and-name labels,
 * then one row for each entry in state.rows, with every cell given an equal share of the width.
 * Each cell is an OddButtonContent. Button states are drawn by OddButton, which receives both
 * click callbacks unchanged. Empty cells keep their slot so the columns stay aligned. Buttons
 * flagged as top also get a small badge drawn over their corner, with text taken from the strings
 * parameter.
 */
package fortuna.core.odds.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.compose.foundation.shape.RoundedCornerShape
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.presentation.OddButtonContent
import fortuna.core.teamicon.ui.compose
import fortuna.core.test.TestingTagsEnum
import melnotro.badge.OddTopBadge
import melnotro.localisation.LocalisationManager
import melnotro.odds2.OddBetParams
import melnotro.odds2.OddMatrixState
import melnotro.theme.Theme
import org.koin.compose.koinInject

/**
 * The default strings argument calls koinInject during composition, so a Koin context must be
 * available unless callers pass strings themselves.
 */
@Suppress("LongMethod", "CognitiveComplexMethod")
@Composable
fun OddMatrix(
    modifier: Modifier = Modifier,
    state: OddMatrixState,
    oddSpacing: Dp = 8.dp,
    onClick: (OddBetParams) -> Unit = {},
    onLongClick: (OddBetParams) -> Unit = {},
    strings: OddTopBadge = OddTopBadge(koinInject<LocalisationManager>().get(StringKey.ODD_TOP_BADGE)),
) {
    // Header and odds rows are separated by a fixed 8.dp; oddSpacing only spaces cells within an
    // odds row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // No header row is emitted when columnHeaders is null.
        state.columnHeaders?.let {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each header takes weight 1f, as each odds cell does. Headers line up with the
                // odds columns only when their count matches the cells per row and oddSpacing
                // equals the 8.dp used here.
                it.forEach { columnHeader ->
                    Row(
                        modifier = Modifier.weight(weight = 1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon takes a fixed 16.dp square with 8.dp padding on each side, so
                        // the name's width is what remains of the header's share.
                        columnHeader.icon.compose(
                            modifier =
                                Modifier
                                    .padding(horizontal = 8.dp)
                                    .size(16.dp),
                            contentDescription = "",
                        )
                        // Long names wrap to at most two lines and are then ellipsized instead of
                        // widening the column.
                        Text(
                            text = columnHeader.name,
                            modifier = Modifier.padding(end = 8.dp),
                            color = Theme.fegColors.textSecondary,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = Theme.typography.labelExtraSmall,
                        )
                    }
                }
            }
        }
        // Each row divides the full width among its own cells, so a row with three cells gets
        // wider cells than a row with four.
        state.rows.forEach { item ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(oddSpacing),
            ) {
                item.forEach {
                    // The weight fixes the cell width. Together with the row's IntrinsicSize.Max
                    // height and fillMaxSize on OddButton, this makes every button in a row as
                    // tall as the tallest cell.
                    Box(
                        modifier =
                            Modifier
                                .weight(weight = 1f)
                                .wrapContentSize(),
                    ) {
                        // Empty draws nothing but still holds its weighted slot. Any other
                        // OddButtonContent subtype also draws nothing.
                        when (it) {
                            is OddButtonContent.Empty -> Box(modifier = Modifier)
                            is OddButtonContent.OddButtonState -> {
                                OddButton(
                                    modifier =
                                        Modifier
                                            .fillMaxSize()
                                            .testTag(TestingTagsEnum.OddButton.text),
                                    state = it,
                                    onClick = onClick,
                                    onLongClick = onLongClick,
                                )
                                // The badge shares the cell's Box. It is aligned TopEnd, then
                                // shifted 4.dp right and 5.dp up so it overhangs the button's
                                // corner. zIndex 1f draws it above the button. Padding comes after
                                // background, so the rounded fill extends 4.dp beyond the text on
                                // each side.
                                if (it.isTop) {
                                    Text(
                                        text = strings.text,
                                        modifier =
                                            Modifier
                                                .offset(x = 4.dp, y = -5.dp)
                                                .background(
                                                    color = Theme.fegColors.badge,
                                                    shape = RoundedCornerShape(10.dp),
                                                ).align(Alignment.TopEnd)
                                                .zIndex(1f)
                                                .padding(horizontal = 4.dp),
                                        color = Theme.fegColors.onBadge,
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.Bold,
                                        letterSpacing = 0.3.sp,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
