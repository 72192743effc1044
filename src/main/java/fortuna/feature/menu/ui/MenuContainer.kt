/*
 * Renders the menu screen as one scrolling list built from the widget list that MenuViewModel
 * exposes as state. Each widget value maps to one section composable, a footer always follows, and
 * a debug section is appended only when isOpenShift returns true. Events from scrollEvent jump the
 * list back to its top. A lifecycle observer calls onRefresh on each resume for as long as the
 * screen stays composed.
 */
package fortuna.feature.menu.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.marketbanners.model.BannerType
import fortuna.core.marketbanners.ui.MarketBannerList
import fortuna.core.vegas.ui.VegasCrossSell
import fortuna.feature.menu.model.MenuWidget
import fortuna.feature.menu.presentation.MenuViewModel
import melnotro.tabs.addScrollBlockingItem
import melnotro.theme.Theme
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel

@Composable
fun MenuContainer(scrollEvent: Flow<Unit>) {
    val model = koinViewModel<MenuViewModel>()
    // Collection pauses while the lifecycle is below STARTED, so new widget lists reach the UI
    // only while the screen is visible.
    val menuItems by model.state.collectAsStateWithLifecycle()

    val listState = rememberLazyListState()
    // Keyed on Unit, the collector starts once and is not restarted if a different scrollEvent
    // flow is passed later.
    LaunchedEffect(Unit) {
        scrollEvent.collect {
            // Jumps to index 0 without animation; the first index holds the item added by
            // addScrollBlockingItem.
            listState.scrollToItem(0)
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxWidth().background(Theme.fegColors.backgroundPrimary),
        state = listState,
    ) {
        addScrollBlockingItem()
        items(menuItems) { widget ->
            when (widget) {
                MenuWidget.APPS -> SectionHeader("Apps", Modifier.padding(vertical = 8.dp))
                MenuWidget.CAROUSEL -> MarketBannerList(
                    Modifier.padding(top = 22.dp),
                    bannerType = BannerType.MENU,
                )

                MenuWidget.SETTINGS -> SettingsSection()
                MenuWidget.CONTACT -> HelpAndContactSection()
                MenuWidget.CROSS_SELL -> VegasCrossSell()
                MenuWidget.EXPLORE -> Explore()
                MenuWidget.PLAY -> Play()
            }
        }

        item {
            FooterSection()
        }
        if (model.isOpenShift()) {
            item {
                DebugMenuSection()
            }
        }
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Adding the observer to an already resumed lifecycle delivers ON_RESUME at once, so onRefresh
    // also runs right after first composition; onDispose removes it so a disposed screen stops
    // refreshing.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Reload the menu whenever the screen resumes
                model.onRefresh()
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
