package cz.pelvalin.fortuna.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.view.isVisible
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.compose.theme.AppTheme
import app.brand.BrandProvider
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
        if (changedView === this && visibility == VISIBLE && isAttachedToWindow) createComposition()
    }

    @Composable
    override fun Content() {
        val brandProvider: BrandProvider = koinInject()
        val persistentData: PersistentData = koinInject()

        // The theme follows the persisted dark-theme setting and the current brand.
        AppTheme(
            persistentData.isDarkThemeEnabled,
            brand = brandProvider.brand,
        ) {
        }
    }
}
