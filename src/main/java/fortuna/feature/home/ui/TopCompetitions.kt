/*
 * Shows a snapping, horizontally scrolling row of tappable competition cards under a section
 * header, driven by CompetitionViewModel. TopCompetitions collects the view model's state and,
 * once a state exists and is marked visible, passes its title, competition list and click handler
 * to TopCompetitionsWidget. Each card shows the competition picture, loaded by Coil, next to its
 * bold title. A tap sends that competition back to onCompetitionClicked.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import fortuna.feature.home.presentation.CompetitionViewModel
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import melnotro.theme.Theme
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun TopCompetitions(viewModel: CompetitionViewModel = koinViewModel(), modifier: Modifier) {
    // Collection starts from null, so nothing is drawn until the first state arrives, and updates
    // are collected only while the lifecycle is at least started.
    val viewState = viewModel.state.collectAsStateWithLifecycle(initialValue = null).value ?: return

    // A hidden state emits no layout at all, so the passed modifier and any spacing it carries are
    // dropped too.
    if (viewState.isVisible) {
        TopCompetitionsWidget(
            modifier = modifier,
            title = viewState.title,
            competitions = viewState.competitions,
            onCompetition = viewModel::onCompetitionClicked,
        )
    }
}

@Composable
private fun TopCompetitionsWidget(
    modifier: Modifier,
    title: String,
    competitions: List<CompetitionViewModel.State.Competition>,
    onCompetition: (CompetitionViewModel.State.Competition) -> Unit,
) {
    // The same list state drives both the row and the snap fling behaviour, so a fling settles on
    // an item instead of stopping mid-card.
    val state = rememberLazyListState()
    Column(
        modifier = modifier,
    ) {
        SectionHeader(text = title)

        // Horizontal content padding, rather than outer padding, insets the first and last cards
        // by 16 dp while scrolled cards still reach the row's edges.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 16.dp),
            state = state,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            flingBehavior = rememberSnapFlingBehavior(state),
        ) {
            // One unkeyed item is added per competition, so cards are tracked by position; three
            // competitions give three cards.
            competitions.forEach { competition ->
                item {
                    Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = Theme.fegColors.surfacePrimary),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                    ) {
                        Row(
                            modifier = Modifier
                                .clickable(onClick = remember(onCompetition, competition) { { onCompetition(competition) } })
                                .padding(vertical = 20.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Fit scaling inside a 32 dp-high, at least 42 dp-wide box shrinks
                            // wide logos instead of cropping them, and the null description hides
                            // the image from screen readers.
                            SubcomposeAsyncImage(
                                modifier = Modifier.height(32.dp).widthIn(min = 42.dp).padding(start = 8.dp),
                                model = competition.pictureUrl,
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                            ) {
                                SubcomposeAsyncImageContent()
                            }

                            Text(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                text = competition.title,
                                color = Theme.colors.secondary,
                                style = Theme.typography.body1,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
            }
        }
    }
}
