/*
 * Renders the marathon detail screen from view model state. MarathonDetail gets the view model
 * from Koin, collects its state flow and draws nothing while that state is null.
 * MarathonDetailCard puts the Marathon header above a card of summary rows and optional rules, all
 * inside one vertically scrolling column. SummaryItem lays out a single label and value pair
 * across the row.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.HtmlText
import fortuna.feature.home.presentation.MarathonDetailViewModel
import fortuna.feature.home.presentation.MarathonState
import melnotro.state.DetailItem
import melnotro.theme.Theme
import org.koin.androidx.compose.koinViewModel

@Composable
fun MarathonDetail() {
    val viewModel: MarathonDetailViewModel = koinViewModel()
    // Collection follows the lifecycle, so updates are gathered only while the screen is at least
    // started, and each new state recomposes the card.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // A null state means the screen stays empty rather than showing placeholder content.
    state?.let { MarathonDetailCard(it) }
}

@Composable
private fun MarathonDetailCard(marathon: MarathonState) {
    // Remembered so the scroll position survives recomposition when new state arrives.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.fegColors.backgroundSecondary),
    ) {
        // Padding comes after verticalScroll, so the 8dp inset lies inside the scrolled content
        // and moves with it.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxSize()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // The header takes the full width, and its bottom padding leaves the gap above the
            // card.
            Marathon(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                marathon = marathon,
            )
            Card(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                shape = RoundedCornerShape(12.dp),
                colors =
                    CardDefaults.cardColors(
                        containerColor = Theme.fegColors.surfacePrimary,
                    ),
                elevation = CardDefaults.cardElevation(4.dp),
            ) {
                // The background is set before the padding, so the 16dp bottom gap is also filled
                // with the tertiary colour.
                Column(
                    modifier =
                        Modifier
                            .background(Theme.fegColors.backgroundTertiary)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth(),
                ) {
                    Text(
                        modifier =
                            Modifier.padding(16.dp),
                        text = marathon.summaryLabel,
                        style =
                            Theme.typography.headerMobile,
                        color =
                            Theme.fegColors.textPrimary,
                    )

                    // Adds one row per detail in list order; an empty list leaves only the summary
                    // heading.
                    marathon.details.forEach {
                        SummaryItem(it)
                    }

                    // The rules heading and body appear together or not at all, so a marathon
                    // without rules shows no empty section.
                    if (marathon.rules != null) {
                        Text(
                            modifier =
                                Modifier
                                    .padding(16.dp),
                            text = marathon.rulesLabel,
                            style =
                                Theme.typography.headerMobile,
                            color =
                                Theme.fegColors.textPrimary,
                        )

                        // The rules are passed as HTML rather than plain text, indented 16dp to
                        // line up with the summary rows.
                        HtmlText(
                            modifier =
                                Modifier
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth(),
                            html = marathon.rules,
                            textStyle = Theme.typography.body1,
                            color =
                                Theme.fegColors.textSecondary,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun SummaryItem(detail: DetailItem) {
    Row(
        modifier =
            Modifier
                .padding(vertical = 4.dp, horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
    ) {
        Text(
            modifier = Modifier,
            text = detail.label,
            style =
                Theme.typography.body1,
            color =
                Theme.fegColors.textSecondary,
        )

        // Weighted children are measured after the two texts, so the spacer takes whatever width
        // is left and pushes the value to the right edge. If label and value together fill the
        // row, the spacer gets zero width.
        Spacer(
            modifier =
                Modifier
                    .weight(1f),
        )

        // Only the value is bold and in the primary colour, so it stands out from its
        // secondary-coloured label.
        Text(
            modifier = Modifier,
            text = detail.value,
            style =
                Theme.typography.body1
                    .copy(fontWeight = FontWeight.Bold),
            color =
                Theme.fegColors.textPrimary,
        )
    }
}
