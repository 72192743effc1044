/*
 * Draws a StateMarker, imported here as ImageOrColorResource, by delegating to ComposeKey.Compose
 * when the receiver is a ComposeKey; any other receiver renders nothing.
 */
package fortuna.core.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale

import coil.request.ImageRequest

import melnotro.tabs.StateMarker as ImageOrColorResource

@Composable
fun ImageOrColorResource.Composable(
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    shape: Shape = RectangleShape,
    modelBuilder: (ImageRequest.Builder, String) -> ImageRequest.Builder = { builder, _ -> builder },
) {
    // The shape clip goes onto the modifier before delegation, so the loaded image is cut to the
    // shape, with RectangleShape as the default.
    when (this) {
        is ComposeKey -> Compose(modifier.clip(shape), contentDescription, contentScale, alignment, modelBuilder)
        else -> {}
    }
}
