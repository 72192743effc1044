package fortuna.core.marketbanners.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletons {
    internal object MarketBannerListKt {
        /**
         * Kept in an object so every MarketBanner passes the same lambda instance.
         */
        val lambda: @Composable SubcomposeAsyncImageScope.() -> Unit =
            @Composable {
                // Only Success draws the image content. Error, Loading and Empty all draw an empty
                // Box that fills the slot, and any other state draws nothing.
                when(painter.state) {
                    is AsyncImagePainter.State.Success -> SubcomposeAsyncImageContent()
                    is AsyncImagePainter.State.Error -> Box(
                        modifier = Modifier.fillMaxSize()
                    )
                    is AsyncImagePainter.State.Loading -> Box(
                        modifier = Modifier.fillMaxSize()
                    )
                    is AsyncImagePainter.State.Empty -> Box(
                        modifier = Modifier.fillMaxSize()
                    )
                    else -> Unit
                }
            }
    }
}
