/*
 * Renders the combined slip from the view model's state flow, choosing a centred spinner, an error
 * with retry, or the content. The content is a column: an optional thin progress bar, the header
 * row, the message pager, a scrolling list that takes the remaining height, and the footer when
 * there is one. Each list item type maps to one composable of the core slip UI. Every tap is
 * handed back through lambdas held in the state.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dialog.ResultCallback
import fortuna.core.compose.ui.bottomSheet.subscribeToState
import fortuna.core.compose.ui.ods.Button
import fortuna.core.compose.ui.ods.FtnIconButton
import fortuna.core.compose.ui.ods.SelectionButton
import fortuna.core.jalvedor.data.FinancialSummary
import fortuna.core.jalvedor.data.FinancialSummaryRowData
import fortuna.core.jalvedor.ui.CombinedJalvedorFooter
import fortuna.core.jalvedor.ui.JalvedorFinancialSummary
import fortuna.core.jalvedor.ui.JalvedorLeg
import fortuna.core.jalvedor.ui.JalvedorLegHeader
import fortuna.core.jalvedor.ui.JalvedorMessagePager
import fortuna.core.jalvedor.ui.JalvedorStakeInput
import fortuna.feature.jalvedor.presentation.JalvedorScreenState
import fortuna.feature.jalvedor.presentation.JalvedorState
import fortuna.feature.jalvedor.presentation.JalvedorViewModel
import melnotro.jalvedor.footer.CombinedJalvedorFooterState
import melnotro.jalvedor4.HeaderState
import melnotro.theme.Theme

/**
 * The combined slip: its header (slip type, settings, legs shown or folded, delete), the server's messages, the list of its
 * items in the order the view model gives them (legs with their group headers, bonuses, stake, financial
 * summary, combinations), and the footer that sends the bet. The dialogs the view model opens go to the
 * fragment's bottom sheet through [callback]. A tap outside the stake field hands the typed stake
 * to the slip.
 */
@Composable
fun JalvedorScreen(callback: ResultCallback<Any>, viewModel: JalvedorViewModel) {
    // This runs before the state switch, so dialogs are forwarded whether the screen shows
    // content, an error or loading.
    callback subscribeToState viewModel.dialog
    // The flow is collected with the lifecycle, so values are gathered only while the lifecycle is
    // at least started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    when (val current = state) {
        is JalvedorState.Content -> JalvedorContent(current)
        is JalvedorState.Error -> JalvedorError(current)
        // The Loading object replaces the whole screen with a spinner. The Content flag isLoading
        // instead keeps the content and adds the bar above it.
        JalvedorState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

@Composable
private fun JalvedorContent(state: JalvedorState.Content) {
    // A slip without legs shows the empty state alone.
    if (state.items.none { it is JalvedorScreenState.LegItem }) {
        // A list holding only headers, bonuses, stake, summary or combinations still counts as
        // empty. For example, a list with one StakeInput and no LegItem shows only this empty
        // state.
        EmptyJalvedor(state.empty, Modifier.fillMaxSize())
        return
    }
    // The tap detector is keyed on onTapOutside, so a new state with a new lambda restarts the
    // pointer handler and later taps call the current lambda.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.background)
            .pointerInput(state.onTapOutside) { detectTapGestures { state.onTapOutside() } },
    ) {
        // The thin bar sits above the header while isLoading is true, and the rest of the content
        // stays drawn and usable beneath it.
        if (state.isLoading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        JalvedorHeader(state.header)
        JalvedorMessagePager(state.messages)
        // Header, pager and footer stay fixed. Only this list scrolls, its weight giving it the
        // height left between them.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Items are drawn in the list's order. The financial summary is converted by toSummary
            // first, and the combination tabs are wrapped in a Column.
            items(state.items) { item ->
                when (item) {
                    is JalvedorScreenState.LegItem -> JalvedorLeg(item.state)
                    is JalvedorScreenState.LegHeaderItem -> JalvedorLegHeader(item.state)
                    is JalvedorScreenState.StakeInput -> JalvedorStakeInput(item.state)
                    is JalvedorScreenState.FinancialsItem -> JalvedorFinancialSummary(item.financialSummary.toSummary())
                    is JalvedorScreenState.BonusesItem -> JalvedorBonuses(item.state)
                    is JalvedorScreenState.CombinationsItem -> Column { JalvedorCombinationsTabs(item.state) }
                }
            }
        }
        // With a null footer nothing is drawn below the list. Otherwise the footer's text and
        // click go into a CombinedJalvedorFooterState whose second field is fixed at false.
        state.footer?.let { footer ->
            CombinedJalvedorFooter(
                CombinedJalvedorFooterState(footer.text, false, footer.onClicked),
            )
        }
    }
}

/** The tag of the header's settings button. */
const val SETTINGS_TAG = "JalvedorSettings"

@Composable
private fun JalvedorHeader(state: HeaderState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The selection button shows only when selectionVisible is true and a selection state
        // exists. Otherwise an empty Spacer holds the start slot, so SpaceBetween still pushes the
        // icon buttons to the end.
        val selection = state.selectionButtonState
        if (state.selectionVisible && selection != null) {
            SelectionButton(selection)
        } else {
            Spacer(Modifier)
        }
        Row {
            // Only the settings button carries a test tag, so tests find it by SETTINGS_TAG.
            FtnIconButton(Modifier.testTag(SETTINGS_TAG), state.settings)
            FtnIconButton(Modifier, state.expand)
            FtnIconButton(Modifier, state.delete)
        }
    }
}

@Composable
private fun JalvedorError(state: JalvedorState.Error) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = state.message, color = Theme.colors.textPrimary)
        // The Spacer has no size of its own. Its 8 dp padding on every side makes it 16 dp tall,
        // which is the gap between message and button.
        Spacer(Modifier.padding(8.dp))
        Button(state.retry)
    }
}

/** The summary's visible rows as the summary composable draws them; a bold row has its value in contrast. */
private fun melnotro.payment.FinancialSummary.toSummary(): FinancialSummary =
    FinancialSummary(rows = rows.filter { it.visible }.map { FinancialSummaryRowData(it.title, it.value, it.visible, it.bold) })
