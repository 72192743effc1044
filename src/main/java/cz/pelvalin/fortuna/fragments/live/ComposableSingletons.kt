package cz.pelvalin.fortuna.fragments.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.live.ui.ShimmerLiveEvents
import fortuna.feature.live.ui.LeaguesFilterScreen
import app.live2.LeaguesFilter
import melnotro.theme.Theme

/**
 * Each lambda is a single stored instance, so every caller gets the same object on every access.
 */
internal object ComposableSingletons {
    // Empty content used by the live events list
    val lambda: @Composable () -> Unit = {}

    // Bottom sheet content of the live overview; only the leagues filter has a screen
    val leaguesFilterSheet: @Composable ColumnScope.(LeaguesFilter) -> Unit = {
        if (it is LeaguesFilter.Visible) {
            // Any other filter state draws nothing, so the sheet stays empty.
            LeaguesFilterScreen.Content(it.leagues, it.selection)
        }
    }

    // Loading item of the top live events list
    val topLiveEventsShimmer: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.background(Theme.colors.background)) {
            ShimmerLiveEvents()
        }
    }
}
