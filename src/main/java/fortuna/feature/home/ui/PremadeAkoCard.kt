/*
 * Renders one fixed-height card for a premade ako from a PremadeAkoState: a colour-keyed
 * background image, the event name and description, an odds-boost badge, the date and a tappable
 * odds button. Layout is a single column whose upper block stretches, pushing the bottom row
 * (badge, date, optional struck-through previous odds, current odds) to the card's lower edge.
 * Clicks and long clicks go to the caller with the whole state, and are switched off when the
 * value string is exactly "-1.0".
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.feature.home.presentation.PremadeAkoState

import melnotro.resources.Drawables
import melnotro.theme.Theme

/**
 * Both callbacks default to no-ops and receive the same state object the card was drawn from, so
 * callers can tell which card was tapped without keeping their own index.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PremadeAkoCard(
    state: PremadeAkoState,
    modifier: Modifier = Modifier,
    onClick: (PremadeAkoState) -> Unit = {},
    onLongClick: (PremadeAkoState) -> Unit = {},
) {
    // The when covers every PremadeAkoState.Color constant as an expression, so adding a colour to
    // that enum will not compile until a drawable is mapped here.
    val backgroundColor =
        when (state.color) {
            PremadeAkoState.Color.RED -> Drawables.premadeAkoRed
            PremadeAkoState.Color.GREEN -> Drawables.premadeAkoGreen
            PremadeAkoState.Color.ORANGE -> Drawables.premadeAkoOrange
            PremadeAkoState.Color.BLUE -> Drawables.premadeAkoBlue
            PremadeAkoState.Color.DARK -> Drawables.premadeAkoDark
            PremadeAkoState.Color.PURPLE -> Drawables.premadeAkoPurple
        }
    // The caller's modifier comes first, then the drawable is stretched with FillBounds to
    // whatever size results, and the height is fixed at 160 dp, so long text is clipped by
    // ellipsis rather than growing the card.
    Box(
        modifier =
            modifier
                .paint(
                    painterResource(backgroundColor),
                    contentScale = ContentScale.FillBounds,
                ).height(160.dp),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Weight 1f makes this block take all height left over inside the 16 dp padding, which
            // keeps the odds row pinned to the bottom however short the texts are.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = state.eventName,
                    color = Theme.fegColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Text(
                    text = state.description,
                    modifier = Modifier.padding(top = 6.dp),
                    color = Theme.fegColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            Row {
                // The two odds boxes are fixed at 76 dp wide, so this weighted column gets the
                // remaining row width after they are measured.
                Column(
                    modifier = Modifier.weight(3f),
                ) {
                    // Negative spacing of -8 dp makes the boost icon overlap the end of the text
                    // badge by 8 dp.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(-8.dp, Alignment.Start),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = state.oddBoosterText,
                            modifier =
                                Modifier
                                    .height(20.dp)
                                    .background(
                                        Theme.fegColors.brandPrimary,
                                        RoundedCornerShape(4.dp),
                                    ).padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp),
                            color = Theme.fegColors.textOnBrand,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Icon(
                            painter = painterResource(Drawables.oddsBoost),
                            contentDescription = "image description",
                            tint = Theme.fegColors.brandPrimary,
                        )
                    }
                    Text(
                        text = state.date,
                        color = Theme.fegColors.textPrimary,
                    )
                }
                if (state.previousValue.toDouble() > 0.0 &&
                    state.previousValue.toDouble() < state.value.toDouble()
                ) {
                    // Same 76 by 40 dp footprint as the current-odds button, so the two sit side
                    // by side at equal size.
                    Box(
                        modifier =
                            Modifier
                                .width(76.dp)
                                .height(40.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // drawBehind paints before the text, so the white stroke runs under the
                        // glyphs. It goes from the top-right corner (2 px down) to the bottom-left
                        // corner of the text's own bounds, 3 px wide.
                        Text(
                            text = state.previousValue,
                            modifier =
                                Modifier.drawBehind {
                                    // Diagonal line striking through the previous odds
                                    drawLine(
                                        color = Color.White,
                                        start = Offset(this.size.width, 2f),
                                        end = Offset(0f, this.size.height),
                                        strokeWidth = 3f,
                                    )
                                },
                            color = Theme.fegColors.textPrimary,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                // Background precedence is the "-1.0" check first, then selection, then brand
                // colour, so a selected unavailable value still shows grey. The border only checks
                // selection, so it can still show the selection colour on a grey box.
                Box(
                    modifier =
                        Modifier
                            .background(
                                if (state.value == "-1.0") {
                                    Color.LightGray
                                } else if (state.selected) {
                                    Theme.fegColors.selection
                                } else {
                                    Theme.fegColors.brandPrimary
                                },
                                RoundedCornerShape(8.dp),
                            ).border(
                                1.dp,
                                if (state.selected) Theme.fegColors.selection else Theme.fegColors.borderPrimary,
                                RoundedCornerShape(8.dp),
                            ).width(76.dp)
                            .height(40.dp)
                            .combinedClickable(
                                enabled = state.value != "-1.0",
                                onLongClick = { onLongClick(state) },
                            ) {
                                // Runs only when the value is not "-1.0", because enabled also
                                // gates the long-click handler above.
                                onClick(state)
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    // The same "-1.0" string comparison as the background and enabled checks; any
                    // other text, including "-1", is shown as a number.
                    if (state.value == "-1.0") {
                        Icon(
                            painter = painterResource(Drawables.oddsUnavailable),
                            contentDescription = null,
                            tint = Theme.fegColors.borderPrimary,
                        )
                    } else {
                        // textOnBrand is used for both the brand and selection backgrounds, since
                        // only the "-1.0" case swaps in the icon instead of text.
                        Text(
                            text = state.value,
                            color = Theme.fegColors.textOnBrand,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
