/*
 * Renders the menu's Explore and Play sections through one shared layout. Each entry point
 * collects its view model's NavigationState with lifecycle awareness and passes it, with that view
 * model's click handler, to NavigationSection. The section lays the items out in rows of four
 * tiles and pads a short last row with empty spacers. A tile shows an icon only when the icon is a
 * Base64 image that decodes to a bitmap.
 */
package fortuna.feature.menu.ui

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.link.ActionLink
import fortuna.feature.menu.presentation.ExploreViewModel
import fortuna.feature.menu.presentation.NavigationState
import fortuna.feature.menu.presentation.PlayViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The menu's Explore section: the CMS's explore links as tiles, four a row.
 */
@Composable
internal fun Explore(viewModel: ExploreViewModel = koinViewModel()) {
    val state = viewModel.state.collectAsStateWithLifecycle().value
    NavigationSection(state, viewModel::handleItemClick)
}

/**
 * The menu's Play section: the CMS's play links as tiles, four a row.
 */
@Composable
internal fun Play(viewModel: PlayViewModel = koinViewModel()) {
    val state = viewModel.state.collectAsStateWithLifecycle().value
    NavigationSection(state, viewModel::onItemClick)
}

@Composable
private fun NavigationSection(state: NavigationState, onItem: (ActionLink) -> Unit) {
    // A hidden section emits nothing, not even its header or its top padding.
    if (!state.isVisible) return
    Column(Modifier.fillMaxWidth().padding(top = 26.dp)) {
        SectionHeader(state.title)
        // chunked splits the items into rows of four, so seven items give a row of 4 and a row of
        // 3.
        state.items.chunked(TILES_IN_ROW).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                row.forEach { item ->
                    RibbonCard(
                        icon = { ItemIcon(item.icon) },
                        label = item.label,
                        onItem = { onItem(item.model) },
                        ribbonState = item.ribbonState,
                        size = 84.dp,
                    )
                }
                // Fills the last row with 84 dp spacers so that SpaceBetween keeps its tiles under
                // the columns above. A row of 3 gets one spacer and a full row gets none.
                repeat(TILES_IN_ROW - row.size) { Spacer(Modifier.size(84.dp)) }
            }
        }
    }
}

@Composable
private fun ItemIcon(icon: NavigationState.Item.ItemIcon) {
    // Any other kind of icon draws nothing.
    if (icon !is NavigationState.Item.ItemIcon.Base64Icon) return
    // Decoding is keyed on the Base64 text, so it runs again only when that string changes.
    val bitmap = remember(icon.base64) {
        // A malformed string makes decode throw, which becomes null here. decodeByteArray returns
        // null for bytes it can't read. In either case the tile has no icon.
        runCatching {
            val bytes = Base64.decode(icon.base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.getOrNull()
    } ?: return
    Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.size(36.dp))
}

private const val TILES_IN_ROW = 4
