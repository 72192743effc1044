/*
 * Shows the home screen's marathon section from the state of the view model that Koin supplies,
 * and draws nothing while `isWidgetVisible` is false. Under a section header it shows either one
 * full-width marathon card or a horizontal carousel of cards. In both layouts, a click passes the
 * clicked item's `value` to `viewModel.openMarathon`, so navigation stays in the view model.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.Carousel
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.home.presentation.MarathonListViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun MarathonList(
    viewModel: MarathonListViewModel = koinViewModel(),
) {
    // Collecting with the lifecycle stops state updates while the screen is below STARTED, and the
    // current value is read on each recomposition.
    val data = viewModel.state.collectAsStateWithLifecycle().value

    if (data.isWidgetVisible) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(TestingTagsEnum.HomepageBettingMarathons.text),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(
                text = data.sectionName,
            )

            // Only exactly one marathon gets the padded standalone card. Two or more go to the
            // carousel, and so does an empty list, which then gets a `pageCount` of 0.
            if (data.marathons.size == 1) {
                Marathon(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    marathon = data.marathons.first(),
                    onMarathonClicked = { viewModel.openMarathon(it.value) },
                )
            } else {
                // Each carousel page index maps straight to `data.marathons[page]`, so `pageCount`
                // must stay equal to the list size. Page indicators and auto-scrolling are turned
                // off here.
                Carousel(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    pageCount = data.marathons.size,
                    content = { _, page ->
                        Marathon(
                            modifier = Modifier,
                            marathon = data.marathons[page],
                            onMarathonClicked = { viewModel.openMarathon(it.value) },
                        )
                    },
                    itemSpacing = 16.dp,
                    contentPadding = PaddingValues(horizontal = 24.dp),
                    indicatorsVisible = false,
                    autoScrollEnabled = false,
                )
            }
        }
    }
}
