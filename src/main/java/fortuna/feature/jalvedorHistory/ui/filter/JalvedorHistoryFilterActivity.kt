/*
 * Hosts the shared FilterScreen in its own activity. The filter type and theme come in as intent
 * extras written by createIntent. Koin builds the view model with the activity itself and the
 * filter type as parameters. The content is wrapped in AppTheme with the brand from BrandProvider.
 */
package fortuna.feature.jalvedorHistory.ui.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.brand.BrandProvider
import fortuna.core.compose.theme.AppTheme
import fortuna.core.filter.ui.FilterScreen
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.feature.jalvedorHistory.presentation.JalvedorFilterViewModel
import melnotro.filter2.CloseableActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The betting history's filter screen for one filter type; applying or clearing saves the filter
 * of that type and closes the screen.
 */
class JalvedorHistoryFilterActivity : ComponentActivity(), CloseableActivity {

    companion object {
        private const val ARG_FILTER_TYPE = "ARG_FILTER_TYPE"
        private const val ARG_THEME = "ARG_THEME"

        /**
         * FilterType goes in as a Serializable extra and the theme as a Boolean. The keys here
         * must match the reads in viewModel and onCreate.
         */
        fun createIntent(filterType: FilterType, darkTheme: Boolean, context: Context): Intent =
            Intent(context, JalvedorHistoryFilterActivity::class.java).apply {
                putExtra(ARG_FILTER_TYPE, filterType)
                putExtra(ARG_THEME, darkTheme)
            }
    }

    private val brandProvider: BrandProvider by inject()

    private val viewModel: JalvedorFilterViewModel by viewModel {
        // The extra is cast to FilterType without a null check, so the activity must be started
        // with an intent that carries it, as createIntent builds.
        parametersOf(this, intent.getSerializableExtra(ARG_FILTER_TYPE) as FilterType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // A missing theme extra falls back to false, the light theme.
            AppTheme(darkTheme = intent.getBooleanExtra(ARG_THEME, false), brand = brandProvider.brand) {
                FilterScreen(viewModel)
            }
        }
    }
}
