/*
 * Draws the header row of the inspirations widget: an optional title on the left and an optional
 * "show all" text button. Each part is emitted only when its nullable field in the state is
 * non-null. If both are null, the row stays empty but still takes its padding.
 */
@file:JvmName("EvlaFenWidgetKt")

package cz.pelvalin.fortuna.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import cz.pelvalin.fortuna.pl.R
import app.inspiration.InspirationWidgetState
import app.inspiration.ShowAllState
import melnotro.theme.Theme

@Composable
internal fun EvlaFenWidgetHeader(
    state: InspirationWidgetState,
) {
    // Padding comes from dimension resources, normal spacing on both sides and small spacing
    // below. The children are centred vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.homepage_spacing_normal))
            .padding(bottom = dimensionResource(id = R.dimen.homepage_spacing_small)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title is drawn at 18sp in the theme's primary text colour.
        state.title?.let {
            Text(
                text = it,
                modifier = Modifier,
                color = Theme.colors.textPrimary,
                fontSize = 18.sp,
            )
        }
        // The button shows whenever showAll is set, even with a null title, and its click runs
        // showAllState.onClicked.
        state.showAll?.let { showAllState: ShowAllState ->
            TextButton(
                onClick = { showAllState.onClicked.invoke() },
            ) {
                // The label is upper-cased and drawn in the primary colour, bold, at 12sp. With a
                // null title the button is still clickable but has no text.
                showAllState.title?.let {
                    Text(
                        text = it.uppercase(),
                        style = Theme.typography.labelSmall.copy(
                            color = Theme.colors.primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }
            }
        }
    }
}
