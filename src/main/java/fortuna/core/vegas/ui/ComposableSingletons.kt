package fortuna.core.vegas.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

// Cross-sell image content: the painter's own content while loading, an empty full-size box in every other state.
internal val crossSellImageContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
    when (painter.state) {
        is AsyncImagePainter.State.Loading -> SubcomposeAsyncImageContent()
        is AsyncImagePainter.State.Success,
        is AsyncImagePainter.State.Error,
        is AsyncImagePainter.State.Empty -> Box(Modifier.fillMaxSize())
    }
}
