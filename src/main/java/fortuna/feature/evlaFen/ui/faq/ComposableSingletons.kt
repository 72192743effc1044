/*
 * Holds two composable lambdas as values in nested singleton objects, so each lambda is created
 * once and then reused. The first draws a sample FAQ item, expanded, with placeholder question and
 * answer text and a click handler that does nothing. The second draws an accent-coloured circular
 * progress spinner.
 */
package fortuna.feature.evlaFen.ui.faq

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.results.Answer
import melnotro.results.Faq
import melnotro.theme.Theme

internal object ComposableSingletons {
    object FaqScreenKt {
        val faqItemLambda: @Composable () -> Unit = {
            FaqScreenItem(
                item = Faq(
                    question = "Question",
                    answer = Answer(
                        isHtml = false,
                        answer = "Answer",
                    ),
                ),
                onClick = {},
                isExpanded = true,
            )
        }
        /**
         * The LazyItemScope receiver means this lambda can be passed straight in as the content of
         * a lazy list item.
         */
        val progressIndicatorLambda: @Composable LazyItemScope.() -> Unit = {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .padding(top = 32.dp),
                color = Theme.colors.accent,
                strokeWidth = 6.dp,
            )
        }
    }
}
