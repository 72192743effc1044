/*
 * Hosts Compose content inside a classic Android view to show an inspirations widget: a header row
 * above the widget's own rendering. The composition is built only while the view is visible. At
 * attach time the visibility getter decides whether to build it, and a later switch to VISIBLE
 * while attached builds it then. Content takes the brand, persisted settings and widget provider
 * from Koin, themes everything with the dark-theme flag and brand, and creates the widget state
 * with params set to false. Nothing is drawn unless that state is an InspirationWidgetState with
 * at least one item.
 */
package cz.pelvalin.fortuna.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.compose.theme.AppTheme
import app.brand.BrandProvider
import app.inspiration.InspirationWidgetState
import melnotro.homewidget.InspirationsWidgetParams
import melnotro.widgets.InspirationsWidgetProvider
import org.koin.compose.koinInject

class EvlaFenWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    // A hidden widget builds no composition (the home page shows it only when the arena is on)
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = isVisible

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires when an ancestor's visibility changes, so only this
        // view's own change counts. If the view becomes visible before it is attached, the
        // attach-time check builds the composition instead.
        if (changedView === this && visibility == VISIBLE && isAttachedToWindow) createComposition()
    }

    @Composable
    override fun Content() {
        val brandProvider: BrandProvider = koinInject()
        val persistentData: PersistentData = koinInject()

        AppTheme(
            persistentData.isDarkThemeEnabled,
            brand = brandProvider.brand,
        ) {
            // The first commit's ComposableSingletons$EvlaFenWidgetKt lambda-1: the inspirations' state, the header
            // row and the tickets (their title is the header's); nothing while there are no tickets.
            val widget: InspirationsWidgetProvider = koinInject()
            // The safe cast yields null when the provider returns another state type, and then the
            // widget draws nothing.
            val state = widget.createState(InspirationsWidgetParams(false)) as? InspirationWidgetState
            if (state != null && state.items.isNotEmpty()) {
                // Modifiers apply in order: 4dp on each side, then 10dp below the header and body
                // together.
                Column(Modifier.fillMaxWidth().padding(horizontal = 4.dp).padding(bottom = 10.dp)) {
                    EvlaFenWidgetHeader(state)
                    // The copy keeps every argument from state except the second, which is set to
                    // null. The header above still receives the unchanged state.
                    widget.render(
                        state.copy(state.isEnabled, null, state.showAll, state.items, state.allInspirations, state.onRefresh),
                        Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                    )
                }
            }
        }
    }
}
