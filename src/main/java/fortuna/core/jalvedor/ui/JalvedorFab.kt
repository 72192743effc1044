/*
 * Draws a bottom summary bar for one or two tickets held in JalvedorFabState and reports taps as a
 * TicketKind. JalvedorFab decides what to show. When both a prematch and a live ticket exist, a
 * borderless tab row switches between them using a locally remembered index. Otherwise it shows
 * the first non-null ticket in the order prematch, live, esports, combined. FabContent draws one
 * tappable row: an icon with an item-count badge, an optional mode icon, and odds, bet and win
 * columns placed with ConstraintLayout. Label text comes from the state and values come from the
 * ticket.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import fortuna.core.test.TestingTagsEnum
import fortuna.core.ticket.data.TicketKind
import app.jalvedor.JalvedorFabState
import melnotro.resources.R
import melnotro.theme.Theme

/**
 * Tab selection lives only in this composable, and the caller learns nothing until a ticket row is
 * tapped. Each onClick lambda tags the tap with the ticket kind it was built for, so the caller
 * never has to inspect the ticket.
 */
@Suppress("LongMethod")
@Composable
internal fun JalvedorFab(
    data: JalvedorFabState,
    onClick: (type: TicketKind) -> Unit,
) {
    // Index 0 is the live tab and index 1 the prematch tab. Because it is plain remember, the
    // choice lasts only while this composable stays in the composition.
    var tabIndex by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier.clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)),
    ) {
        // The tab layout is used only when both of these tickets are present. In that case any
        // esports or combined ticket is not shown at all.
        if (data.prematchTicket != null && data.liveTicket != null) {
            // Divider and indicator are empty, so the only sign of the selected tab is the
            // background colour set on each Tab.
            TabRow(
                tabIndex,
                divider = {},
                indicator = {},
            ) {
                // The number of tabs follows pagesTitles, not the number of tickets. Index 0 is
                // paired with the live ticket, and every other index is paired with the prematch
                // ticket.
                data.pagesTitles.forEachIndexed { index, s ->
                    val isSelected = tabIndex == index
                    // Both tickets were checked for null on entry to this branch, so the chosen
                    // ticket can be used here without a null check.
                    val ticket =
                        if (index == 0) {
                            data.liveTicket
                        } else {
                            data.prematchTicket
                        }

                    // Tapping a tab only changes tabIndex; it does not call the outer onClick. The
                    // new index recomposes both the tab colours and the content chosen below.
                    Tab(
                        selected = isSelected,
                        onClick = { tabIndex = index },
                        modifier =
                            if (isSelected) {
                                Modifier.background(Theme.colors.buttonBackgroundPrimary)
                            } else {
                                Modifier.background(Theme.colors.buttonBackgroundSecondary)
                            },
                        text = {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // A weight with fill = false lets the title take at most the space
                                // left beside the count. This keeps the count visible when the
                                // title is long.
                                Text(
                                    s.uppercase(),
                                    modifier =
                                        Modifier
                                            .weight(1f, fill = false),
                                    color = Theme.colors.buttonTextPrimary,
                                )

                                // The selected tab shows the count in a filled badge. An
                                // unselected tab shows it inside a circle outlined in the text
                                // colour.
                                if (isSelected) {
                                    Text(
                                        fontWeight = FontWeight.Bold,
                                        text = ticket.itemsCount.toString(),
                                        modifier =
                                            Modifier
                                                .padding(start = 8.dp)
                                                .background(
                                                    Theme.fegColors.badge,
                                                    CircleShape,
                                                ).padding(horizontal = 6.dp, vertical = 1.dp),
                                        color = Theme.fegColors.onBadge,
                                    )
                                } else {
                                    // The count is drawn in the button text colour so it reads
                                    // against the secondary background of an unselected tab.
                                    Text(
                                        fontWeight = FontWeight.Bold,
                                        text = ticket.itemsCount.toString(),
                                        modifier =
                                            Modifier
                                                .padding(start = 8.dp)
                                                .border(
                                                    1.dp,
                                                    Theme.colors.buttonTextPrimary,
                                                    CircleShape,
                                                ).padding(horizontal = 6.dp, vertical = 1.dp),
                                        color = Theme.colors.buttonTextPrimary,
                                    )
                                }
                            }
                        },
                    )
                }
            }

            // Each index pairs its ticket with a kind, following the same order as the tab titles:
            // 0 gives live and LIVE, 1 gives prematch and MAIN.
            when (tabIndex) {
                0 ->
                    FabContent(
                        ticket = data.liveTicket,
                        state = data,
                        onClick = { onClick(TicketKind.LIVE) },
                    )

                1 ->
                    FabContent(
                        ticket = data.prematchTicket,
                        state = data,
                        onClick = { onClick(TicketKind.MAIN) },
                    )
            }
        } else if (data.prematchTicket != null) {
            // This fallback chain shows only the first non-null ticket. If all four are null, the
            // Column stays empty and nothing is drawn.
            FabContent(
                ticket = data.prematchTicket,
                state = data,
                onClick = { onClick(TicketKind.MAIN) },
            )
        } else if (data.liveTicket != null) {
            FabContent(
                ticket = data.liveTicket,
                state = data,
                onClick = { onClick(TicketKind.LIVE) },
            )
        } else if (data.esportsTicket != null) {
            // An esports ticket is shown only when neither a prematch nor a live ticket exists.
            FabContent(
                ticket = data.esportsTicket,
                state = data,
                onClick = { onClick(TicketKind.EGAMES) },
            )
        } else if (data.combinedTicket != null) {
            // The combined ticket is the last choice and is reached only when every other ticket
            // is null.
            FabContent(
                ticket = data.combinedTicket,
                state = data,
                onClick = { onClick(TicketKind.COMBINED) },
            )
        }
    }
}

/**
 * Draws a single ticket summary. The ticket supplies the count, mode icon and value strings, and
 * the state supplies the translated labels shared by all tickets.
 */
@Composable
private fun FabContent(
    ticket: JalvedorFabState.Ticket,
    state: JalvedorFabState,
    onClick: () -> Unit,
) {
    // Clickable comes first in the modifier chain, so the tap area covers the full-width row
    // including its vertical padding.
    ConstraintLayout(
        modifier =
            Modifier
                .clickable { onClick() }
                .background(Theme.colors.buttonBackgroundPrimary)
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .testTag(TestingTagsEnum.FabButton.text),
    ) {
        // The mode reference is created even when no mode icon is drawn. It is then left
        // unconstrained and unused.
        val (icon, mode, totalWin, totalOdd, totalBet) = createRefs()

        // Ticket icon with the market count badge
        Box(
            modifier =
                Modifier.constrainAs(icon) {
                    // Linking both top and bottom to the parent centres the icon vertically. Its
                    // start is fixed 12dp from the left edge.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = 12.dp)
                },
            contentAlignment = Alignment.TopEnd,
        ) {
            // The 8dp padding around the image gives the TopEnd-aligned badge a corner to overlap.
            Image(
                modifier = Modifier.padding(8.dp).testTag(TestingTagsEnum.FabButtonMarketNumberImg.text),
                painter = painterResource(R.drawable.ic_jalvedor),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Theme.colors.buttonTextPrimary),
            )

            // This is the same count as in the tab badge, drawn over the top-right of the ticket
            // icon.
            Text(
                text = ticket.itemsCount.toString(),
                modifier =
                    Modifier
                        .background(Theme.fegColors.badge, CircleShape)
                        .padding(horizontal = 6.dp, vertical = 1.dp)
                        .testTag(TestingTagsEnum.FabButtonMarketNumber.text),
                color = Theme.fegColors.onBadge,
                fontWeight = FontWeight.Bold,
            )
        }

        // Ticket mode icon, shown only when the ticket has one
        ticket.modeIcon?.let { fabModeIcon ->
            Box(
                modifier =
                    Modifier.constrainAs(mode) {
                        // The mode icon is centred in the gap between the ticket icon and the odds
                        // column.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(icon.end)
                        end.linkTo(totalOdd.start)
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The colours are the reverse of the count badge: an onBadge circle behind the
                // image and a badge-coloured tint on it.
                Image(
                    modifier =
                        Modifier
                            .clip(CircleShape)
                            .testTag(TestingTagsEnum.FabButtonImg.text)
                            .background(Theme.fegColors.onBadge),
                    painter = painterResource(id = fabModeIcon),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Theme.fegColors.badge),
                )
            }
        }

        // TotalOdd
        Column(
            modifier =
                Modifier
                    .constrainAs(totalOdd) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The start anchor depends on the ticket. For example, when modeIcon is
                        // null the mode box is never constrained, so the odds column links to the
                        // ticket icon's end instead.
                        start.linkTo((if (ticket.modeIcon != null) mode else icon).end)
                        // The odds, bet and win columns link to one another's edges, so each
                        // column sits between its neighbours rather than at a fixed offset.
                        end.linkTo(totalBet.start)
                    }.testTag(TestingTagsEnum.FabButtonTotalOdd.text),
        ) {
            // The label comes from the shared state, while the value below is a string already
            // formatted in the ticket.
            Text(
                text = state.totalOddsTranslation,
                color = Theme.colors.buttonTextPrimary,
            )
            Text(
                text = ticket.totalOdd,
                fontWeight = FontWeight.Bold,
                color = Theme.colors.buttonTextPrimary,
            )
        }

        // TotalBet
        Column(
            modifier =
                Modifier
                    .constrainAs(totalBet) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The bet column is placed between the odds column and the win column.
                        start.linkTo(totalOdd.end)
                        end.linkTo(totalWin.start)
                    }.testTag(TestingTagsEnum.FabButtonTotalBet.text),
        ) {
            Text(
                text = state.totalBetTranslation,
                color = Theme.colors.buttonTextPrimary,
            )
            Text(
                text = ticket.totalBet,
                fontWeight = FontWeight.Bold,
                color = Theme.colors.buttonTextPrimary,
            )
        }

        // TotalWin
        Column(
            modifier =
                Modifier
                    .constrainAs(totalWin) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The win column has no start link. It stays pinned 18dp from the right
                        // edge, and the other columns are placed relative to it.
                        end.linkTo(parent.end, margin = 18.dp)
                    }.testTag(TestingTagsEnum.FabButtonTotalWin.text),
        ) {
            Text(
                text = state.totalWinTranslation,
                color = Theme.colors.buttonTextPrimary,
            )
            // The win amount is shown as the ticket supplies it, in bold to match the odds and bet
            // values.
            Text(
                text = ticket.totalWin,
                fontWeight = FontWeight.Bold,
                color = Theme.colors.buttonTextPrimary,
            )
        }
    }
}
