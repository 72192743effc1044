/*
 * Lays out one PromotedMatch in a rounded card with three rows and sends taps to
 * TopEventListViewModel.onMatchClicked. The card gets the view model from Koin itself instead of
 * from its caller, and takes all its text from the match and the live label passed in.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.feature.home.presentation.TopEventListViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * One promoted live match of the top events carousel: competition and live label, both teams with the
 * score and game time, then the odds of its main market.
 */
@Composable
fun PromotedMatchCard(
    liveText: String,
    item: TopEventListViewModel.State.PromotedMatch,
    modifier: Modifier = Modifier,
) {
    // koinViewModel resolves against the nearest ViewModelStoreOwner, so this is the carousel's
    // instance only when both share that owner.
    val viewModel = koinViewModel<TopEventListViewModel>()
    // The whole card is the click target, and the tap opens the match passed in at this
    // composition.
    Card(onClick = { viewModel.onMatchClicked(item) }, modifier = modifier, shape = RoundedCornerShape(12.dp)) {
        Column(Modifier.padding(12.dp)) {
            // The competition takes the width left over by the live label and ends in an ellipsis,
            // so a long name does not push the label out.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    text = item.competition,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                Text(text = liveText, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
            // Team names take the left side, one line each; score and game time sit in an
            // unweighted column on the right, sized to their text.
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Column(Modifier.weight(1f)) {
                    Text(text = item.home, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(text = item.away, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                Column {
                    Text(text = item.score, fontWeight = FontWeight.Bold)
                    Text(text = item.gameTime, fontSize = 12.sp)
                }
            }
            // Each odd gets an equal share of the width, so three outcomes split the row into
            // thirds. With no odds the row stays empty but keeps its 8 dp top padding.
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                item.odds.forEach { odd ->
                    Column(Modifier.weight(1f)) {
                        Text(text = odd.name, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Text(text = odd.value, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}
