/*
 * Shows a filter screen driven by a view-model state flow. FilterScreen collects the state and
 * passes it, together with the close and clear-filters callbacks, to FilterScreenInternal.
 * FilterScreenInternal builds a Scaffold whose toolbar holds a close button, a title and, when
 * filters are applied, a clear action. The body stacks a scrollable list of filter items above a
 * pinned apply button, and it renders only once a non-null state exists.
 */
package fortuna.core.filter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.compose.ui.ods.Button
import fortuna.core.filter.ui.filter.FilterItems
import fortuna.core.toolbar.ui.DarkFortunaToolbar

import melnotro.jalvedor.callback.JalvedorStateListener
import melnotro.filter2.FilterViewState
import melnotro.theme.Theme

@Composable
fun FilterScreen(viewModel: JalvedorStateListener) {
    // Until the flow first emits, viewState is null, so the internal screen shows an empty title,
    // no clear action and no body.
    val viewState by viewModel.state.collectAsState(initial = null)

    // The method references bind to this viewModel instance, so toolbar taps go straight to its
    // handlers.
    FilterScreenInternal(
        state = viewState,
        onCloseClicked = viewModel::onCloseClicked,
        onClearFiltersClicked = viewModel::onClearFiltersClicked,
    )
}

@Composable
private fun FilterScreenInternal(
    state: FilterViewState?,
    onCloseClicked: () -> Unit,
    onClearFiltersClicked: () -> Unit,
) {
    // The same scroll state drives the column's verticalScroll and is handed to FilterItems, so
    // both share one scroll position.
    val scrollState = rememberScrollState()
    // The focus manager is read during composition so the click lambda below can clear focus
    // later.
    val focusManager = LocalFocusManager.current

    Scaffold(
        backgroundColor = Theme.fegColors.background,
        topBar = {
            DarkFortunaToolbar(
                primaryContent = {
                    IconButton(onClick = onCloseClicked) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                    Text(
                        text = state?.title.orEmpty(),
                        color = Theme.fegColors.textPrimary,
                        style = Theme.typography.h2.copy(fontSize = 18.sp),
                    )
                },
                trailingContent = {
                    if (state?.isFilterApplied == true) {
                        TextButton(
                            onClick = onClearFiltersClicked,
                            modifier = Modifier.padding(top = 12.dp, end = 8.dp, bottom = 4.dp),
                        ) {
                            Text(
                                text = state.clearFiltersTitle.orEmpty(),
                                style = Theme.typography.body2,
                                color = Theme.fegColors.textPrimary,
                            )
                        }
                    }
                },
            )
        },
    ) {
        // With a null state the Scaffold body stays empty and only the toolbar appears.
        if (state != null) {
            Column {
                // weight(1f) lets this column fill the height left after the apply box, which
                // keeps the button at the bottom. padding(it) applies the Scaffold's inner padding
                // so items do not sit under the top bar. indication = null means a tap clears
                // focus without a ripple.
                Column(
                    modifier = Modifier
                        .padding(it)
                        // Tapping the content area clears the current focus
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { focusManager.clearFocus() },
                        )
                        .fillMaxSize()
                        .weight(1f)
                        .verticalScroll(scrollState),
                ) {
                    FilterItems(items = state.items, scrollState = scrollState)
                    // Leaves a 16dp gap after the last item when the list is scrolled to its end.
                    Spacer(modifier = Modifier.height(16.dp))
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Theme.fegColors.backgroundTertiary)
                        .clip(RoundedCornerShape(2.dp)),
                ) {
                    // Only state.applyButton and a modifier are passed, so everything the button
                    // shows comes from that state value.
                    Button(
                        state = state.applyButton,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 8.dp),
                    )
                }
            }
        }
    }
}
