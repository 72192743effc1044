/*
 * Draws the 24 dp ticket arena drawable in a toolbar scope, inset 16 dp from the start, with a
 * null content description so accessibility services skip it.
 */
package cz.pelvalin.fortuna.fragments.evlaFen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.pl.R
import melnotro.toolbar.ToolbarScope

/**
 * The ticket arena's icon before the toolbar's title.
 */
@Composable
fun ToolbarScope.EvlaFenIcon() {
    Image(painterResource(R.drawable.ic_ticket_arena_active), null, Modifier.padding(start = 16.dp).size(24.dp))
}
