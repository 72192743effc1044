/*
 * Renders the filter button, whose clicks go to the state's onClick. Whenever the state reports
 * active filters, the background and content colours switch to the theme's active pair. The label
 * comes from the localisation manager, which Koin supplies. When the state's count is above zero,
 * the number follows the label on a circular badge drawn behind it.
 */
package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import fortuna.core.localisation.domain.StringKey
import fortuna.core.test.TestingTagsEnum

import melnotro.localisation.LocalisationManager
import melnotro.resources.CountryFlags
import melnotro.theme.Theme
import melnotro.evlafen.FilterButtonState

import org.koin.androidx.compose.get

@Composable
fun FilterButton(
    state: FilterButtonState,
    modifier: Modifier = Modifier
) {
    val stringUseCase: LocalisationManager = get()
    EvlaFenButton(
        onClick = { state.onClick.invoke() },
        modifier = modifier.testTag(TestingTagsEnum.EvlaFenFilterButton.text),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = if (state.hasActiveFilters) {
                Theme.colors.activeBackground
            } else {
                Theme.colors.buttonBackground
            },
            contentColor = if (state.hasActiveFilters) {
                Theme.colors.activeContent
            } else {
                Theme.colors.buttonContent
            },
        ),
    ) {
        // The icon has no content description because the text label beside it already names the
        // button.
        Icon(
            painter = painterResource(CountryFlags.filter),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringUseCase.get(StringKey.TICKET_ARENA_FILTER))
        // A count of zero or below adds neither the badge nor its spacer.
        if (state.count > 0) {
            Spacer(modifier = Modifier.width(8.dp))
            // Active filter count shown on a circular badge
            val backgroundColor = Theme.colors.badgeBackground
            Text(
                text = state.count.toString(),
                color = Theme.colors.badgeContent,
                modifier = Modifier
                    .wrapContentSize()
                    .drawBehind {
                        // The circle is centred on the count text with a diameter equal to the
                        // text's measured width. A wider count such as 12 therefore gets a larger
                        // circle, and nothing clips it to the text's height.
                        drawCircle(color = backgroundColor, radius = size.width / 2)
                    },
            )
        }
    }
}
