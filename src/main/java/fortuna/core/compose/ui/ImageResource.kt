/*
 * Turns a URL-backed ComposeKey into a Coil AsyncImage, and toImageUrl wraps a plain string into
 * such a key.
 */
package fortuna.core.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun ComposeKey.Compose(
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    modelBuilder: (ImageRequest.Builder, String) -> ImageRequest.Builder = { builder, _ -> builder },
) {
    // Only ByUrlKey draws anything; every other ComposeKey subtype emits nothing.
    when (this) {
        is ComposeKey.ByUrlKey -> {
            val builder = ImageRequest.Builder(LocalContext.current)
            // modelBuilder gets the builder already holding the URL, plus the URL itself, and may
            // add request options; the default returns the builder unchanged.
            val imageRequest = modelBuilder(builder.data(url), url).build()
            AsyncImage(
                model = imageRequest,
                contentDescription = contentDescription,
                modifier = modifier,
                alignment = alignment,
                contentScale = contentScale,
            )
        }
        else -> {}
    }
}

/**
 * Wraps the string as it is, without checking that it is a valid URL.
 */
fun String.toImageUrl(): ComposeKey.ByUrlKey = ComposeKey.ByUrlKey(this)
