/*
 * Renders one entry of a top-bettors list as a rounded, clickable card, with the position and
 * username on the left and a credited text plus a round count badge on the right. TopBettorsItem
 * builds the outer row and passes the same state to two RowScope helpers. The left helper takes
 * the leftover width, so the right group keeps its natural size. A click only forwards to the
 * state's onClick.
 */
package fortuna.feature.evlaFen.ui.topBettors

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.test.TestingTagsEnum

import melnotro.theme.Theme as AppTheme
import app.evlafen.TopBettorUi as TopBettorState

@Composable
fun TopBettorsItem(
    state: TopBettorState
) {
    // Modifier order sets the layout: the first padding holds the card 16.dp in from the row
    // edges, background and clickable then cover only the card, and the last padding spaces the
    // content inside it, so taps in the outer margin do nothing.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(
                horizontal = 16.dp
            )
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.surface,
                shape = RoundedCornerShape(
                    8.dp
                )
            )
            .clickable {
                // The item keeps no state of its own, so whatever a click does is decided by
                // whoever built the state.
                state.onClick.invoke()
            }
            .padding(
                8.dp
            )
            .testTag(
                TestingTagsEnum.EvlaFenTopBettorsItem.text
            )
    ) {
        // The same state object feeds both halves, and the fixed 10.dp spacer keeps them apart
        // even when the username is cut short.
        UserDataRenderer(
            state = state
        )
        Spacer(
            modifier = Modifier.width(10.dp)
        )
        UserJalvedorInfoRenderer(
            state = state
        )
    }
}

/**
 * This group has no weight, so Row measures it first at its natural width and the weighted user
 * block gets what is left.
 */
@Composable
private fun RowScope.UserJalvedorInfoRenderer(
    state: TopBettorState
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        // One line with the default overflow, so extra text is clipped rather than wrapped.
        Text(
            text = state.creditedIps,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.End,
            maxLines = 1,
            modifier = Modifier
                .testTag(
                    TestingTagsEnum.EvlaFenLeaderboardInspiration.text
                )
        )
        Spacer(
            modifier = Modifier.width(5.dp)
        )
        // Circular badge with the jalvedor count
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(
                    color = when (state.jalvedorCount > 0) {
                        // Any count above zero, such as 3, gets the active color, while 0 or a
                        // negative count gets the inactive one.
                        true -> AppTheme.colors.badgeActive
                        false -> AppTheme.colors.badgeInactive
                    },
                    shape = CircleShape
                )
        ) {
            // The number is centred in a fixed 20.dp circle that does not grow with the number of
            // digits.
            Text(
                text = state.jalvedorCount.toString(),
                style = AppTheme.typography.caption.copy(
                    fontWeight = FontWeight.Bold
                ),
                letterSpacing = 0.1.sp,
                color = if (state.jalvedorCount > 0) {
                    AppTheme.colors.onBadgeActive
                } else {
                    AppTheme.colors.onBadgeInactive
                },
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * The RowScope receiver is what allows weight(1f) on the inner row.
 */
@Composable
private fun RowScope.UserDataRenderer(
    state: TopBettorState
) {
    // The user block takes all width left over, so the jalvedor info on the right always keeps its
    // natural width and the username shrinks instead.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .weight(1f)
    ) {
        // With a 29.dp minimum width, short positions such as "1" and "10" take the same width, so
        // usernames line up across rows, while longer positions can still widen it.
        Text(
            text = state.position,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.defaultMinSize(minWidth = 29.dp)
        )
        Spacer(
            modifier = Modifier.width(10.dp)
        )
        // The weight plus single line lets long usernames end in an ellipsis rather than push the
        // jalvedor info off the row.
        Text(
            text = state.username,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
