/*
 * Shows a list of question-and-answer items from a view model's state, where each answer opens and
 * closes beneath its question. FaqScreen collects the view model's uiState. On success it renders
 * one FaqScreenItem per item and marks an item expanded when its index is in selectedItems.
 * Tapping a question sends that index to toggleExpanded, so the expansion set lives in the view
 * model and this screen only redraws from the next state. An error state shows an EmptyScreen, and
 * any other state shows a spinner.
 */
package fortuna.feature.evlaFen.ui.faq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fortuna.core.compose.ui.HtmlText as HtmlTextCompose
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.presentation.FaqViewModel
import fortuna.feature.evlaFen.presentation.EvlaFenState
import fortuna.feature.evlaFen.ui.common.EmptyScreen

import melnotro.icons.IconResources
import melnotro.results.Faq
import melnotro.theme.Theme

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin

@Composable
internal fun FaqScreen() {
    // The view model is resolved through Koin inside the scope returned by getEvlaFenScope rather
    // than Koin's default scope.
    val faqViewModel: FaqViewModel = koinViewModel(scope = getEvlaFenScope(getKoin()))

    // The initial value is null, so the let below draws nothing at all, not even the background,
    // until the first state arrives.
    val uiState by faqViewModel.uiState.collectAsStateWithLifecycle(null)

    uiState?.let { state ->
        Column(
            modifier = Modifier
                .background(color = Theme.colors.surfaceContainerRecessivePrimary),
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag(TestingTagsEnum.EvlaFenFaqSection.text),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each branch emits rows into the same LazyColumn: one row per item on Success,
                // and a single row otherwise.
                when (state) {
                    is EvlaFenState.Success -> {
                        // The position index is both the toggle key and the membership test
                        // against selectedItems. If the list is reordered or shortened, a selected
                        // index expands whatever item now sits at that position.
                        itemsIndexed(state.items) { index, item ->
                            FaqScreenItem(
                                item = item,
                                onClick = { faqViewModel.toggleExpanded(index) },
                                isExpanded = index in state.selectedItems,
                            )
                        }
                    }

                    is EvlaFenState.Error -> {
                        item {
                            EmptyScreen(
                                modifier = Modifier.fillMaxWidth(),
                                state = state.emptyScreenState,
                            )
                        }
                    }

                    else -> {
                        // Any state that is neither Success nor Error ends up here, and the
                        // column's horizontal alignment centres the spinner.
                        item {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Holds no state of its own: expansion comes in as isExpanded and clicks are only forwarded, so
 * the caller owns the toggling.
 */
@Composable
fun FaqScreenItem(
    item: Faq,
    onClick: () -> Unit,
    isExpanded: Boolean,
) {
    Column {
        Question(
            questionText = item.question,
            isExpanded = isExpanded,
            onClick = onClick,
        )
        Answer(
            answer = item.answer,
            isExpanded = isExpanded,
        )
    }
}

@Composable
fun Question(
    questionText: String,
    isExpanded: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The click has no indication, so taps show no ripple. The remembered interaction source
        // stays the same across recompositions. Because defaultMinSize comes before padding, the
        // 48dp minimum covers the padded area, not just the content.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .background(color = Theme.colors.surfaceContainerHighestHigh)
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                )
                .defaultMinSize(minHeight = 48.dp)
                .padding(16.dp),
        ) {
            // A weight with fill = false lets long text shrink and wrap to leave room for the icon
            // without stretching when short. SpaceBetween then keeps the icon at the far end.
            Text(
                text = questionText,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f, fill = false),
                color = Theme.colors.contentPrimary,
                fontSize = 14.sp,
                style = Theme.typography.body,
            )
            // The chevron points up while the answer is shown and down while it is hidden. The
            // null description leaves the icon unlabelled for accessibility.
            Icon(
                painter = painterResource(id = if (isExpanded) IconResources.IcFegS1ArrowChevronUp else IconResources.IcFegS1ArrowChevronDown),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                tint = Theme.colors.contentPrimary,
            )
        }
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxHeight()
                .fillMaxWidth(),
            color = Theme.colors.outlineVariantDefault,
        )
    }
}

@Composable
fun Answer(
    answer: melnotro.results.Answer,
    isExpanded: Boolean,
) {
    // Both transitions are remembered so the same objects are reused across recompositions. Each
    // runs for 350ms anchored at the top, so the answer unrolls downward from the question and
    // rolls back up into it.
    val enterTransition = remember {
        expandVertically(animationSpec = tween(durationMillis = 350), expandFrom = Alignment.Top)
    }
    val exitTransition = remember {
        shrinkVertically(animationSpec = tween(durationMillis = 350), shrinkTowards = Alignment.Top)
    }
    AnimatedVisibility(
        visible = isExpanded,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        Column(
            modifier = Modifier
                .background(color = Theme.colors.surfaceContainerRecessivePrimary),
        ) {
            // isHtml selects HtmlTextCompose, which takes its size as the plain float 12f, over
            // Text with 12.sp. Both branches use the same padding and colour so the two kinds of
            // answer look alike.
            if (answer.isHtml) {
                HtmlTextCompose(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    html = answer.answer,
                    fontSize = 12f,
                    color = Theme.colors.contentSecondary,
                )
            } else {
                Text(
                    text = answer.answer,
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    color = Theme.colors.contentSecondary,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
