/*
 * Supplies the inspirations widget through the InspirationsWidgetProvider contract. createState
 * resolves a view model from the scope given by getEvlaFenScope, built with the key's
 * showEvlaFenLink flag, and returns its latest state, or null before any state exists. render and
 * items take that state as Any? and draw only an InspirationWidgetState with at least one item, so
 * null or empty state adds no UI and no list entry; items wraps render in one lazy item.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.tool.Origin
import fortuna.feature.home.ui.SectionHeader
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.presentation.InspirationsViewModel
import fortuna.feature.evlaFen.ui.widget.InspirationWidget
import app.evlafen.InspirationWidgetInput
import app.inspiration.InspirationWidgetState
import melnotro.homewidget.InspirationsWidgetParams
import melnotro.widgets.InspirationsWidgetProvider
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf

class InspirationsWidgetProviderImpl : InspirationsWidgetProvider {
    @Composable
    override fun createState(key: InspirationsWidgetParams): Any? {
        val scope = getEvlaFenScope(getKoin())
        // The parameters block is read only when Koin creates the view model, so a later key
        // reuses the first instance's input.
        val viewModel = koinViewModel<InspirationsViewModel>(scope = scope) {
            parametersOf(InspirationWidgetInput(key.showEvlaFenLink))
        }
        // The initial value is null, so createState returns null on the first composition until
        // the view model emits.
        val state = viewModel.state.collectAsStateWithLifecycle(null)
        val widgetState = state.value as InspirationWidgetState?
        if (widgetState == null) {
            return null
        }
        return widgetState
    }

    @Composable
    override fun render(state: Any?, modifier: Modifier) {
        val widgetState = state as? InspirationWidgetState
        if (widgetState != null && widgetState.items.isNotEmpty()) {
            Column {
                val title = widgetState.title
                if (title != null) {
                    SectionHeader(text = title)
                }
                InspirationWidget(widgetState, modifier)
            }
        }
    }

    override fun LazyListScope.items(
        data: Any?,
        origin: Origin,
        modifier: Modifier
    ) {
        val state = data as? InspirationWidgetState
        if (state != null && state.items.isNotEmpty()) {
            item(contentType = "InspirationWidgetItem") {
                render(state, modifier)
            }
        }
    }
}
