/*
 * Renders a clickable ticket card from a UserTicketState. The card can hold a user row, a ticket
 * body, and a copy action under a dashed line, and each part appears only when its piece of state
 * is non-null. The ticket body puts the title text, a type badge and icons in a wrapping row, with
 * a status image on the right. Below them sit three labeled values in equal-width columns. For a
 * WaitingState status, two progress rings are stacked over the status image to show the winning
 * and losing shares.
 */
package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.presentation.ArenaIcon
import fortuna.feature.evlaFen.presentation.ArenaState
import melnotro.resources.CountryFlags
import app.evlafen.LabeledValue as LabeledValueState
import melnotro.evlafen.TicketState
import melnotro.evlafen.UserState
import melnotro.evlafen.UserTicketState
import melnotro.theme.Theme

/**
 * The whole surface calls state.onClick whichever parts are shown. The card test tag lets UI tests
 * find it.
 */
@Composable
fun UserTicketsItem(
    state: UserTicketState,
    modifier: Modifier = Modifier
) = Surface(
    modifier = modifier
        .clickable(
            onClick = {
                state.onClick()
            }
        )
        .testTag(TestingTagsEnum.EvlaFenCard.text),
    shape = RoundedCornerShape(8.dp),
    color = Theme.colors.cardBackground,
    elevation = 4.dp
) {
    // Parts stack as user row, divider, ticket, dashed line, copy button. The divider belongs to
    // the user row, so without a user no divider is drawn above the ticket.
    Column {
        state.userState?.let {
            UserInspirations(
                state = it
            )
            Divider(
                color = Theme.colors.divider
            )
        }
        // With no ticketState (the ticket detail's owner row), the card holds the user alone.
        state.ticketState?.let {
            TicketItem(
                state = it
            )
        }
        // The dashed line is drawn only together with the copy button, separating it from whatever
        // sits above.
        state.copyState?.let {
            DashedLine(Theme.colors.divider)
            CopyButton(
                state = it
            )
        }
    }
}

/**
 * The two padding modifiers add up to 16dp on each side and 7dp above and below the row.
 */
@Composable
private fun UserInspirations(
    state: UserState
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 7.dp, bottom = 7.dp)
    ) {
        // With weight(1f), the inspirations text takes all width left after the username text is
        // measured. This pushes the username to the row's end.
        UserItem(
            state = state,
            modifier = Modifier.weight(1f)
        )
        // This text shows the username, and the EvlaFenUserInspirations tag sits on it.
        Text(
            modifier = Modifier.testTag(TestingTagsEnum.EvlaFenUserInspirations.text),
            text = state.username,
            color = Theme.colors.textPrimary
        )
    }
}

/**
 * Shows state.inspirations. The click handler runs only while state.clickable is true; when it is
 * false the text does not react to taps.
 */
@Composable
fun UserItem(
    state: UserState,
    modifier: Modifier = Modifier
) = Text(
    text = state.inspirations,
    modifier = modifier.clickable(
        enabled = state.clickable,
    ) {
        state.onClicked()
    },
    color = Theme.colors.textPrimary
)

/**
 * FlowRow is an experimental layout API, hence the opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TicketItem(
    state: TicketState,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier
        .padding(horizontal = 16.dp)
        .padding(top = 10.dp, bottom = 7.dp)
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The weight keeps the flow row within the width left over by the 12dp spacer and the 24dp
        // status box, so long content wraps onto new lines instead of overlapping the status.
        FlowRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // showTitle only moves the single "|" separator. When true, the order is "title |
            // titleAdditional", then badge and icons. When false, the title is dropped and the
            // order is "titleAdditional |", then badge and icons.
            if (state.showTitle) {
                Text(
                    modifier = Modifier.padding(vertical = 2.dp),
                    text = state.title,
                    color = Theme.colors.textPrimary,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
                Text(
                    modifier = Modifier.padding(vertical = 2.dp),
                    text = "|",
                    color = Theme.colors.textTertiary,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            }
            Text(
                modifier = Modifier.padding(vertical = 2.dp),
                text = state.titleAdditional,
                color = Theme.colors.textSecondary,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
            if (!state.showTitle) {
                Text(
                    modifier = Modifier.padding(vertical = 2.dp),
                    text = "|",
                    color = Theme.colors.textTertiary,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            }
            // The background comes before the padding, so the rounded grey fill also covers the
            // 4dp and 2dp inner padding around the type text.
            Text(
                modifier = Modifier
                    .background(Theme.colors.secondaryDisabled, RoundedCornerShape(2.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp)
                    .testTag("Ticket Type"),
                text = state.type,
                color = Theme.colors.buttonTextPrimary,
                fontSize = 10.sp
            )
            // With an empty icons list this row still exists and only adds its 2dp vertical
            // padding.
            Row(
                modifier = Modifier.padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Helper icons are drawn at 8dp and sport icons at 12dp. Any other ArenaIcon kind
                // draws nothing.
                state.icons.forEach { icon ->
                    when (icon) {
                        is ArenaIcon.HelperIcon -> {
                            Image(
                                painter = painterResource(icon.resId),
                                contentDescription = "",
                                modifier = Modifier.size(8.dp)
                            )
                        }
                        is ArenaIcon.SportIcon -> {
                            Image(
                                painter = painterResource(icon.resId),
                                contentDescription = "",
                                modifier = Modifier.size(12.dp)
                            )
                        }
                        else -> Unit
                    }
                }
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Box(
            modifier = Modifier.size(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // Each known ArenaState maps to its own flag icon. Any other state falls back to
            // defaultIcon.
            Image(
                painter = painterResource(
                    when (state.status) {
                        is ArenaState.EmptyState -> CountryFlags.emptyIcon
                        is ArenaState.IdleState -> CountryFlags.idleIcon
                        is ArenaState.ErrorState -> CountryFlags.errorIcon
                        is ArenaState.WaitingState -> CountryFlags.waitingIcon
                        else -> CountryFlags.defaultIcon
                    }
                ),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )
            // The explicit cast is used because state.status is a property of another type, which
            // Kotlin cannot smart-cast here. The rings come after the image in the Box, so they
            // are painted on top of it at the same 24dp size.
            if (state.status is ArenaState.WaitingState) {
                JalvedorStatus(
                    status = state.status as ArenaState.WaitingState
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(9.dp))
    // Each value has weight 1f, so each gets a third of the width. Start, center and end alignment
    // place the three values at the left, middle and right of the row.
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        LabeledValue(
            state = state.stake,
            modifier = Modifier
                .weight(1f)
                .testTag(TestingTagsEnum.EvlaFenStake.text),
            horizontalAlignment = Alignment.Start
        )
        LabeledValue(
            state = state.odd,
            modifier = Modifier
                .weight(1f)
                .testTag(TestingTagsEnum.EvlaFenOdd.text),
            horizontalAlignment = Alignment.CenterHorizontally
        )
        LabeledValue(
            state = state.third,
            modifier = Modifier
                .weight(1f)
                .testTag(TestingTagsEnum.EvlaFenThird.text),
            horizontalAlignment = Alignment.End
        )
    }
}

/**
 * The caller's modifier carries the weight and test tag. Title and value are each held to one
 * line, so long text is cut instead of growing the row.
 */
@Composable
private fun LabeledValue(
    state: LabeledValueState,
    modifier: Modifier,
    horizontalAlignment: Alignment.Horizontal
) = Column(
    horizontalAlignment = horizontalAlignment,
    modifier = modifier
) {
    Text(
        text = state.title,
        color = Theme.colors.textSecondary,
        fontSize = 12.sp,
        maxLines = 1
    )
    Spacer(modifier = Modifier.height(2.dp))
    // FontWeight(500) makes the value medium weight, so it stands out from its title.
    Text(
        text = state.value,
        color = Theme.colors.textPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight(500),
        maxLines = 1
    )
}

/**
 * The default colors are read from Theme when the function is called. For example, with winning
 * 0.3 and losing 0.2, the losing-colored ring reaches 0.5 and the winning ring reaches 0.3. The
 * circle then shows winning from 0 to 0.3, losing from 0.3 to 0.5, and nothing beyond.
 */
@Composable
private fun JalvedorStatus(
    status: ArenaState.WaitingState,
    colorWinning: Color = Theme.colors.alertSystemSuccess,
    colorLosing: Color = Theme.colors.alertSystemHint
) {
    // The combined arc is drawn first so the winning part is painted over it.
    CircularProgressIndicator(
        progress = status.winningPercentage + status.losingPercentage,
        modifier = Modifier.fillMaxSize(),
        color = colorLosing,
        strokeWidth = 2.dp
    )

    // Where this ring ends, the losing color of the first ring stays visible up to the combined
    // share.
    CircularProgressIndicator(
        progress = status.winningPercentage,
        modifier = Modifier.fillMaxSize(),
        color = colorWinning,
        strokeWidth = 2.dp
    )
}
