/*
 * Draws a card whose header row expands or collapses its body, with an optional info panel shown
 * above the body content. Two saveable flags drive the whole layout: one says whether the card is
 * expanded and one says whether the info panel is shown. Header taps and info-button taps each
 * update both flags, so the info flag is only true while the card is expanded. Expanding from the
 * header also scrolls the whole card into view once the expand animation has had a moment to
 * start.
 */
package fortuna.core.compose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import melnotro.resources.R
import melnotro.tabs.CollapsableCardState
import melnotro.theme.Theme

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CollapsableCard(
    modifier: Modifier = Modifier,
    state: CollapsableCardState,
    elevation: CardElevation = CardDefaults.cardElevation(),
    corner: Dp = 12.dp,
    info: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Starts false on first composition, and rememberSaveable keeps it across recomposition and
    // saved-state restore.
    val isInfoVisible = rememberSaveable { mutableStateOf(false) }
    // Read from state only on first composition; later changes to state.isExpandedByDefault have
    // no effect because the remembered value is reused.
    val isCardExpanded = rememberSaveable { mutableStateOf(state.isExpandedByDefault) }
    // Attached to the Card's modifier, so bringIntoView scrolls the whole card, not just the
    // header, inside a scrollable parent.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Bound to this composable's lifetime, so a pending delayed scroll is cancelled if the card
    // leaves composition.
    val scope = rememberCoroutineScope()
    Card(
        modifier = modifier.bringIntoViewRequester(bringIntoViewRequester),
        shape = RoundedCornerShape(corner),
        colors = CardDefaults.cardColors(
            containerColor = Theme.fegColors.surfacePrimary
        ),
        elevation = elevation
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Theme.fegColors.surfaceSecondary
                )
        ) {
            Row(
                modifier = Modifier
                    .clickable {
                        // Collapsing clears the info flag, so reopening the card later shows only
                        // the content instead of bringing back the old info panel.
                        if (isCardExpanded.value && isInfoVisible.value) {
                            isInfoVisible.value = false
                        }
                        isCardExpanded.value = !isCardExpanded.value
                        // Give the expand animation a moment before scrolling the card into view
                        if (isCardExpanded.value) {
                            // Runs only on expand: a tap on a collapsed card scrolls about 100 ms
                            // later, while a tap on an expanded card just collapses it.
                            scope.launch {
                                delay(100)
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = state.label,
                    style = Theme.typography.body1,
                    fontWeight = FontWeight.Bold,
                    color = Theme.colors.textPrimary
                )
                // When this is false, nothing else sets the info flag, so it stays false and only
                // the label and icon show.
                if (state.isInfoButtonVisible) {
                    InfoButton(
                        Modifier
                            .size(24.dp)
                            .padding(3.dp),
                        {
                            // Opening info on a collapsed card also expands it, because the info
                            // panel lives inside the expanded body. This path does not request
                            // bringIntoView, unlike the header tap.
                            if (!isInfoVisible.value && !isCardExpanded.value) {
                                isCardExpanded.value = true
                            }
                            isInfoVisible.value = !isInfoVisible.value
                        },
                        isInfoVisible.value
                    )
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                }
                Icon(
                    painter = painterResource(
                        id = if (isCardExpanded.value) {
                            R.drawable.ic_collapse
                        } else {
                            R.drawable.ic_expand
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(3.dp)
                        .align(Alignment.CenterVertically),
                    tint = Theme.colors.textPrimary
                )
            }
            AnimatedVisibility(
                visible = isCardExpanded.value
            ) {
                Column {
                    // Nested inside the body's AnimatedVisibility, so collapsing hides info and
                    // content together, while toggling info only animates this part.
                    AnimatedVisibility(
                        visible = isInfoVisible.value
                    ) {
                        info.invoke()
                    }
                    // Shown whenever the card is expanded, whatever the info flag says.
                    content.invoke()
                }
            }
        }
    }
}
