/*
 * Supplies two lazy-item lambdas that emit zero-size spacers, and a content lambda that renders
 * ElevatedPrematchFilters with two fixed options.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.filter.FilterId
import melnotro.filter.FilterOption

object ComposableSingletonsPrematchFiltersKt {
    /**
     * Has a width of 0 dp, so it adds no horizontal space.
     */
    val `toolbarComposable`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(0.dp))
    }

    /**
     * Is zero in both width and height.
     */
    val `filterComposable`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(0.dp).height(0.dp))
    }

    /**
     * The selected id is default, which matches the All option, and the change callback ignores
     * every selection.
     */
    val `contentComposable`: @Composable () -> Unit = {
        ElevatedPrematchFilters(
            listOf(FilterOption(FilterId("default"), "All"), FilterOption(FilterId("bflmpsvz"), "Tomorrow")),
            FilterId("default"),
            { }
        )
    }
}
