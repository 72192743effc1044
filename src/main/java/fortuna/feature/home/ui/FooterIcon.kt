/*
 * Draws a drawable resource as a 32 dp image inside a clickable icon button and passes clicks to
 * the caller's callback.
 */
package fortuna.feature.home.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun FooterIcon(
    @DrawableRes id: Int,
    onIconClicked: () -> Unit
) {
    IconButton(onClick = onIconClicked) {
        // The content description is null, so screen readers get no label for this image.
        androidx.compose.foundation.Image(
            painter = painterResource(id = id),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
    }
}
