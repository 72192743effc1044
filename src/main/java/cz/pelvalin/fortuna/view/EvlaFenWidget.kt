package cz.pelvalin.fortuna.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.compose.theme.AppTheme
import app.brand.BrandProvider
import org.koin.compose.KoinContext
import org.koin.compose.koinInject

class EvlaFenWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        // A view-hosted composition: Koin's composables use the Koin running now
        KoinContext {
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
}
