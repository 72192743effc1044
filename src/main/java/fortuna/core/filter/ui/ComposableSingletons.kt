/*
 * Holds composable lambdas for the filter screen: a themed filter icon and a preview that renders
 * FilterScreenWrapper with fixed sample data. The preview state has one selector with five
 * options, only the first selected, and two sliders. Each slider uses two strings, three doubles
 * and the range 0.2..0.9. The close and apply callbacks are empty, so the preview only shows
 * layout.
 */
package fortuna.core.filter.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.chipfield.SelectorItem
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.filter.presentation.FilterType
import melnotro.filter2.FilterViewState
import melnotro.resources.R
import melnotro.theme.Theme
import kotlinx.collections.immutable.persistentListOf

/**
 * Storing the lambdas as properties of an object creates each one once, so every caller gets the
 * same instance.
 */
internal object FilterScreenSingletons {
    /**
     * A null content description marks the icon as decorative for accessibility, and the tint is
     * taken from the theme.
     */
    val filterIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_filter), contentDescription = null,
            tint = Theme.fegColors.iconTint
        )
    }

    // Sample filter screen with placeholder data
    val filterScreenPreview: @Composable () -> Unit = {
        val filters = persistentListOf(
            FilterType.Selector(
                "Typ Tiketu",
                persistentListOf(
                    SelectorItem("SOLO", true, {}),
                    SelectorItem("AKO", false, {}),
                    SelectorItem("MAXIKOMBI", false, {}),
                    SelectorItem("FALC", false, {}),
                    SelectorItem("MALÁ DOMŮ", false, {}))),
            FilterType.Slider(
                "State",
                "0.0", "1.0",
                persistentListOf(0.0, 0.1, 1.0),
                0.2..0.9),
            FilterType.Slider(
                "State number",
                "0.0", "1.0",
                persistentListOf(0.0, 0.1, 1.0),
                0.2..0.9))
        val button = ButtonState(
            "Apply",
            null, {})
        FilterScreenWrapper(
            viewState = FilterViewState(
                "Filters",
                "Clear All Filters",
                filters,
                button, true
            ),
            onClose = {}, onApplied = {}
        )
    }
}
