/*
 * Renders a match offer as a lazy list read from a State holding the view model's offer data. A
 * null value shows a fallback composable instead. Otherwise the list holds an optional note row,
 * an optional live-link row and one card for each built card state. Each card's odd matrix passes
 * clicks and long clicks to that card's own handlers, so the tab keeps no state of its own and
 * simply recomposes when offer.value changes.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.odds.ui.OddMatrix
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.prematch.presentation.detail.PrematchOfferViewModel
import melnotro.odds2.OddBetParams
import melnotro.theme.Theme

/**
 * The match detail's first page: the match's note, then one card a market with its odds. A tap on
 * an odd and a long press go to the card's handlers; the live button of a match with a live
 * counterpart opens it.
 */
@Composable
fun PrematchOfferTab(
    offer: State<PrematchOfferViewModel.OfferData?>,
    scrollToStakeSplit: () -> Unit,
    onLiveNavigation: () -> Unit,
) {
    // Reading offer.value here subscribes this composable to the State, so a new offer recomposes
    // it; a null value renders the fallback and returns before any list is built.
    val data = offer.value ?: return ComposableSingletonsPrematchOfferTabKt.offerTabComposable()
    // buildCardStates may give null; orEmpty turns that into an empty list, so the list then shows
    // only the note and live rows.
    val cards = data.buildCardStates().orEmpty()
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(Theme.fegColors.listBackground),
        contentPadding = PaddingValues(top = 4.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // A null, empty or whitespace-only note adds no row; a note of "  " is dropped by
        // isNotBlank.
        data.detail.note?.takeIf { it.isNotBlank() }?.let { note ->
            item {
                Text(
                    text = note,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = Theme.fegColors.textSecondary,
                    fontSize = 12.sp,
                )
            }
        }
        // Only the presence of liveId matters, not its value; the row shows the match name, or
        // empty text when that name is null.
        data.detail.liveId?.let {
            item {
                Text(
                    text = data.detail.nameMatch.orEmpty(),
                    modifier = Modifier.fillMaxWidth().clickable { onLiveNavigation() }.padding(16.dp),
                    color = Theme.fegColors.live,
                )
            }
        }
        // One card for each state, in the order buildCardStates returned them; no keys are given,
        // so items are tracked by position.
        items(cards) { card ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Theme.fegColors.surfacePrimary)
                    .padding(16.dp),
            ) {
                Text(
                    text = card.label,
                    color = Theme.fegColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                )
                // The lambdas pass each odd tapped in this matrix, as its OddBetParams, to the
                // handlers of the card it sits in; the test tag marks the odds section for UI
                // tests.
                OddMatrix(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .testTag(TestingTagsEnum.PrematchOverviewMatchCardOddsSection.text),
                    state = card.odds,
                    onClick = { odd: OddBetParams -> card.onClick.invoke(odd) },
                    onLongClick = { odd: OddBetParams -> card.onLongClick.invoke(odd) },
                )
            }
        }
    }
}
