/*
 * Shows the paged betting history inside a bottom-sheet wrapper whose only drawn sheet is the
 * early cash-out sheet. Three view-model flows drive it: the list state, the filter button state
 * and the cash-out message. Filtering, paging, selection and cash-out all call back into the view
 * model. Below the list sit, in this order, the confirm bar of a loaded list, the cash-out
 * snackbar and the optional divider. The same file holds the error view, the ticket card and the
 * confirm bar.
 */
package fortuna.feature.jalvedorHistory.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.pl.R
import fortuna.core.compose.ui.LazyColumnPaginated
import fortuna.core.compose.ui.bottomSheet.BottomSheetWrapper
import fortuna.core.compose.ui.bottomSheet.subscribeToState
import fortuna.core.compose.ui.ods.Button
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.toolbar.ui.FilterButtonState
import fortuna.feature.jalvedorHistory.presentation.CashOutOverlayState
import fortuna.feature.jalvedorHistory.presentation.EarlyCashOutState
import fortuna.feature.jalvedorHistory.presentation.JalvedorHistoryViewModel
import fortuna.feature.jalvedorHistory.presentation.JalvedorListState
import melnotro.jalvedor.ConfirmSelectionButtonState
import melnotro.jalvedor.JalvedorHistoryCardItem
import melnotro.theme.Theme

/**
 * The betting history: one card per ticket, the next page loading when the last card shows. The
 * new design draws its own toolbar with the filter button; the old one has the app bar's. In a
 * picker (a selection mode) the confirm button hands the picked tickets to the caller. A card's
 * cash-out opens the early cash-out sheet; its outcome shows below the list.
 */
@Composable
fun JalvedorHistoryScreen(
    jalvedorHistoryViewModel: JalvedorHistoryViewModel,
    title: String,
    newDesign: Boolean,
    bottomSeparator: Boolean,
    onBetslipsSelectedForFeature: () -> Unit,
) {
    // These flows are collected without lifecycle awareness, so they are gathered as long as the
    // screen stays composed.
    val state by jalvedorHistoryViewModel.getState().collectAsState()
    // The initial HIDDEN keeps the filter button away until the flow first emits.
    val filterButtonState by jalvedorHistoryViewModel.getFilterButtonState().collectAsState(FilterButtonState.HIDDEN)
    val cashOutMessage by jalvedorHistoryViewModel.snackbarStateFlow.collectAsState()

    // Only an EarlyCashOutState.EarlyCashOut value gets sheet content; any other sheet value
    // leaves the sheet empty. Its outcome is passed to onEarlyCashOutResult. The
    // confirmValueChange lambda accepts every change.
    BottomSheetWrapper(
        sheetContent = { sheet ->
            (sheet as? EarlyCashOutState.EarlyCashOut)?.let { EarlyCashOutSheet(it, jalvedorHistoryViewModel::onEarlyCashOutResult) }
        },
        sheetShape = RectangleShape,
        sheetBackgroundColor = Theme.colors.cardBackground,
        confirmValueChange = { _, _ -> true },
    ) { bottomSheet ->
        bottomSheet subscribeToState jalvedorHistoryViewModel.dialogStateFlow
        Column(modifier = Modifier.fillMaxSize().background(Theme.fegColors.background)) {
            if (newDesign) {
                DarkFortunaToolbar(
                    primaryContent = {
                        Text(text = title, color = Theme.fegColors.textPrimary, style = Theme.typography.h2)
                    },
                    trailingContent = {
                        if (filterButtonState != FilterButtonState.HIDDEN) {
                            // The button is absent while HIDDEN. FILTERED shows the filter-on
                            // icon, and any other visible state shows the plain one.
                            IconButton(onClick = jalvedorHistoryViewModel::openFilter) {
                                Icon(
                                    painter = painterResource(
                                        if (filterButtonState == FilterButtonState.FILTERED) R.drawable.ic_ab_filter_on else R.drawable.ic_ab_filter,
                                    ),
                                    contentDescription = null,
                                )
                            }
                        }
                    },
                )
            }
            // Weight 1 gives the list whatever height the toolbar and the bars below it leave.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Any state other than error or loaded, such as the first load, shows a centred
                // spinner.
                when (val listState = state) {
                    is JalvedorListState.ErrorState -> ErrorContent(listState)
                    is JalvedorListState.LoadedState -> {
                        @Suppress("UNCHECKED_CAST")
                        val items = listState.items as List<JalvedorHistoryCardItem>
                        val selected = listState.selectedItems
                        // The next page is requested only while hasMorePages is true, so reaching
                        // the end of the last page does nothing.
                        LazyColumnPaginated(
                            modifier = Modifier.fillMaxSize(),
                            onEndReached = { if (listState.hasMorePages) jalvedorHistoryViewModel.loadNextPage() },
                        ) {
                            // A card counts as selected when selectedItems contains it, which
                            // depends on the item's equality. Every tap calls toggleSelection, and
                            // the cash-out button calls onEarlyCashOutClicked with the same item.
                            items(items) { item ->
                                JalvedorHistoryCard(
                                    item = item,
                                    selected = selected.contains(item),
                                    onClick = { jalvedorHistoryViewModel.toggleSelection(item) },
                                    onCashOut = { jalvedorHistoryViewModel.onEarlyCashOutClicked(item) },
                                )
                            }
                        }
                    }
                    else -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            ((state as? JalvedorListState.LoadedState)?.confirmSelectionButtonState)?.let {
                // The bar exists only for a loaded list with a non-null
                // confirmSelectionButtonState. Its button calls the caller's
                // onBetslipsSelectedForFeature, not the view model.
                ConfirmSelection(it, onBetslipsSelectedForFeature)
            }
            (cashOutMessage as? CashOutOverlayState.CashOutOverlay)?.let {
                // Only a CashOutOverlay value shows a snackbar. Its text is the message, plus the
                // reason on a new line for a failure.
                Snackbar(modifier = Modifier.padding(8.dp)) { Text(text = it.state.text()) }
            }
            if (bottomSeparator) Divider(color = Theme.fegColors.divider)
        }
    }
}

@Composable
private fun ErrorContent(state: JalvedorListState.ErrorState) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icon and title are always shown. Message and retry appear only when non-null, and the
        // retry button has 16 dp above it.
        Icon(painter = painterResource(state.icon), contentDescription = null, modifier = Modifier.size(48.dp))
        Text(text = state.title, color = Theme.fegColors.textPrimary, style = Theme.typography.h2)
        state.message?.let { Text(text = it, color = Theme.fegColors.textSecondary, style = Theme.typography.body2) }
        state.retry?.let { Button(state = it, modifier = Modifier.padding(top = 16.dp)) }
    }
}

@Composable
private fun JalvedorHistoryCard(
    item: JalvedorHistoryCardItem,
    selected: Boolean,
    onClick: () -> Unit,
    onCashOut: () -> Unit,
) {
    // Modifier order matters here. The outer 16/6 dp padding acts as a margin outside the
    // background, border and click area, while the inner 12 dp padding sits inside them. Selected
    // cards use the focus border colour.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .background(Theme.fegColors.surfacePrimary)
            .border(BorderStroke(1.dp, if (selected) Theme.fegColors.borderFocus else Theme.fegColors.borderPrimary))
            .clickable(onClick = onClick)
            .padding(12.dp),
    ) {
        // The ticket type sits on the left and the placement time on the right, only when present.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = item.type, color = Theme.fegColors.textSecondary, style = Theme.typography.body2)
            item.placementDateTime?.let { Text(text = it, color = Theme.fegColors.textSecondary, style = Theme.typography.body2) }
        }
        item.title?.let { Text(text = it, color = Theme.fegColors.textPrimary, style = Theme.typography.subtitle) }
        item.description?.let { Text(text = it, color = Theme.fegColors.textSecondary, style = Theme.typography.body2) }
        // Three label-over-value pairs are spread across the row: stake, total odds and potential
        // win.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            LabeledValue(item.stakeTitle, item.stake)
            LabeledValue(item.oddsTotalTitle, item.oddsTotal)
            LabeledValue(item.potentialWinningTitle, item.potentialWinning)
        }
        Text(text = item.number, color = Theme.fegColors.textTertiary, style = Theme.typography.labelSmall)
        // The cash-out button appears only when the item has a title for it. It passes null where
        // ConfirmSelection passes state.icon.
        item.cashOutButtonTitle?.let {
            Button(state = ButtonState(it, null, onCashOut), modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
        }
    }
}

@Composable
private fun LabeledValue(label: String, value: String) {
    Column {
        Text(text = label, color = Theme.fegColors.textSecondary, style = Theme.typography.labelSmall)
        Text(text = value, color = Theme.fegColors.textPrimary, style = Theme.typography.body1)
    }
}

@Composable
private fun ConfirmSelection(state: ConfirmSelectionButtonState, onConfirm: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().background(Theme.fegColors.backgroundTertiary).padding(16.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(text = state.titleText, color = Theme.fegColors.textPrimary, style = Theme.typography.body1)
        // The title always shows. The confirm button appears only when shareText is non-null and
        // calls onConfirm.
        state.shareText?.let { Button(state = ButtonState(it, state.icon, onConfirm)) }
    }
}
