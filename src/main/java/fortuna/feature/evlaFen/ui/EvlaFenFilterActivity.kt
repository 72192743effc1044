/*
 * Hosts a Compose filter screen whose view model depends on a mode passed in the launching intent.
 * Callers build that intent with createIntent, which stores the mode and a dark-theme flag as
 * extras. onCreate reads both lazily, wraps the content in AppTheme using the brand from a
 * BrandProvider, and resolves one of three filter view models in a Koin scope. Each view model
 * gets this activity as a creation parameter and is handed to FilterScreen.
 */
package fortuna.feature.evlaFen.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import fortuna.core.compose.theme.AppTheme
import melnotro.filter2.CloseableActivity
import fortuna.core.filter.ui.FilterScreen
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.presentation.BaseFilterViewModel
import fortuna.feature.evlaFen.presentation.EvaluatedFilterViewModel
import fortuna.feature.evlaFen.presentation.InspirationFilterViewModel
import fortuna.feature.evlaFen.presentation.LeaderboardFilterViewModel

import app.brand.BrandProvider

import kotlin.LazyThreadSafetyMode

import org.koin.core.scope.Scope
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.parametersOf
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The opt-in covers the Koin APIs marked internal that are used below, such as the direct
 * resolveViewModel calls.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class EvlaFenFilterActivity : ComponentActivity(), CloseableActivity {

    companion object {
        /**
         * Enums are Serializable, so a Mode can travel as an intent extra and be read back with
         * getSerializableExtra; each value maps to exactly one view model class in onCreate.
         */
        enum class Mode { INSPIRATION, SETTLED, TOP_BETTORS }

        //keys
        private const val ARG_MODE = "ARG_MODE"
        private const val ARG_THEME = "ARG_THEME"

        /**
         * Start the activity with this intent: without the ARG_MODE extra, reading the mode fails
         * the first time onCreate composes.
         */
        fun createIntent(mode: Mode, darkTheme: Boolean, context: Context): Intent =
            Intent(context, EvlaFenFilterActivity::class.java).apply {
                putExtra(ARG_MODE, mode)
                putExtra(ARG_THEME, darkTheme)
            }
    }

    /**
     * Obtained once when the activity object is constructed and shared by all three view model
     * resolutions.
     */
    private val scope: Scope = getEvlaFenScope(getKoin())

    /**
     * Holds the BrandProvider from the Koin container, fetched on first use; only its brand is
     * read, for AppTheme.
     */
    private val viewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BrandProvider>()
    }

    /**
     * Lazy because intent is only available after the activity is attached; a missing or non-Mode
     * extra makes the cast throw.
     */
    private val mode by lazy {
        intent.getSerializableExtra(ARG_MODE) as Mode
    }

    /**
     * Falls back to the light theme (false) when the extra is absent.
     */
    private val darkTheme by lazy {
        intent.getBooleanExtra(ARG_THEME, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme(
                darkTheme = darkTheme,
                brand = viewModel.brand
            ) {
                // Each view model is resolved in the ticket arena scope and receives this activity as its CloseableActivity
                val model: BaseFilterViewModel = when (mode) {
                    // resolveViewModel looks the view model up by class in the owner's
                    // ViewModelStore, so recompositions and configuration changes reuse the same
                    // instance and the parametersOf block runs only when it is first created;
                    // checkNotNull throws IllegalStateException if no owner is provided.
                    Mode.INSPIRATION -> {
                        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        }
                        resolveViewModel(
                            InspirationFilterViewModel::class,
                            owner.viewModelStore,
                            null,
                            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
                            null,
                            scope,
                            { parametersOf(this@EvlaFenFilterActivity) }
                        ) as InspirationFilterViewModel
                    }
                    // Same resolution as INSPIRATION with a different class; the cast narrows the
                    // result before it is widened to BaseFilterViewModel.
                    Mode.SETTLED -> {
                        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        }
                        resolveViewModel(
                            EvaluatedFilterViewModel::class,
                            owner.viewModelStore,
                            null,
                            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
                            null,
                            scope,
                            { parametersOf(this@EvlaFenFilterActivity) }
                        ) as EvaluatedFilterViewModel
                    }
                    // Same resolution again, for the leaderboard filter.
                    Mode.TOP_BETTORS -> {
                        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        }
                        resolveViewModel(
                            LeaderboardFilterViewModel::class,
                            owner.viewModelStore,
                            null,
                            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
                            null,
                            scope,
                            { parametersOf(this@EvlaFenFilterActivity) }
                        ) as LeaderboardFilterViewModel
                    }
                }
                // FilterScreen sees only the common BaseFilterViewModel type, so one UI serves all
                // three modes.
                FilterScreen(model)
            }
        }
    }
}
