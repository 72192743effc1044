/*
 * Adds the live-events block to a lazy list as an optional header item, an optional loading item,
 * and then liveEventsContent. The header appears only with a header and a non-empty event list.
 * The spinner appears whenever events are null, including a null state. For example, a state with
 * a header and an empty event list gets neither item.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.feature.home.ui.SectionHeader
import melnotro.image.KeyIndexResolver
import melnotro.theme.Theme
import melnotro.tabs2.WinInfoBinding

fun LazyListScope.topLiveEvents(
    modifier: Modifier,
    state: WinInfoBinding?,
    iconProvider: KeyIndexResolver,
) {

    if (state?.header != null) {
        if (state.events?.isNotEmpty() == true) {
            // Keys in one lazy list must be unique, so this block can be added only once per list.
            item(key = "LIVE_WIDGET_HEADER", contentType = "LIVE_WIDGET_HEADER") {
                Box(
                    modifier = Modifier
                        .background(color = Theme.fegColors.surfaceSecondary)
                ) {
                    SectionHeader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        text = state.header.title,
                    )
                }
            }
        }

    }

    if (state?.events == null) {
        item(key = "LIVE_WIDGET_LOADING", contentType = "LIVE_WIDGET_LOADING") {
            ProgressBarCircular(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
            )
        }
    }

    // This is reached in every case, null state included, so liveEventsContent handles missing
    // data itself.
    liveEventsContent(
        modifier = modifier,
        state = state,
        iconProvider = iconProvider
    )
}
