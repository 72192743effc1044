package fortuna.feature.live.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Lets [scrollState] consume non-positive vertical deltas before the child does;
 * positive deltas are left to the child.
 */
class ScrollStateConnection(private val scrollState: ScrollState) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (available.y > 0) {
            Offset.Zero
        } else {
            // The delta is negated into scrollState's direction, and what it consumes is negated
            // back so the child gets only the remainder.
            Offset(0f, -scrollState.dispatchRawDelta(-available.y))
        }
}
