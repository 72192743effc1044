/*
 * Renders an ImageSource in Compose by branching on its subtype: URLs load asynchronously through
 * Coil, resource IDs draw directly, and empty sources draw nothing. For URLs, the image appears
 * only after a successful load. On an empty or error state the failure is logged and the optional
 * placeholder resource is shown instead, and while loading nothing is drawn.
 */
package fortuna.core.teamicon.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.icon.ImageSource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import fortuna.core.log.FortunaLogger

@Composable
fun ImageSource.compose(
    modifier: Modifier,
    contentDescription: String? = null
) {
    // Binding the receiver to a local lets smart casts expose url, placeholder and resId in each
    // branch.
    when (val imageSource = this@compose) {
        is ImageSource.UrlImage -> {
            SubcomposeAsyncImage(
                model = imageSource.url,
                contentDescription = contentDescription,
                modifier = modifier,
                content = {
                    val painter = this.painter

                    when (painter.state) {
                        is AsyncImagePainter.State.Success -> {
                            // Draws the loaded image with the request's painter; the Loading
                            // branch below is empty, so the slot stays blank until a result
                            // arrives.
                            SubcomposeAsyncImageContent()
                        }

                        is AsyncImagePainter.State.Loading -> {}
                        is AsyncImagePainter.State.Empty,
                        is AsyncImagePainter.State.Error -> {
                            // The safe cast yields null for the Empty state, so the log message
                            // then shows null instead of a throwable.
                            val error = painter.state as? AsyncImagePainter.State.Error
                            FortunaLogger.d(
                                "There was error for the image: ${error?.result?.throwable}", null
                            )
                            // Without a placeholder the failed slot stays blank; the placeholder
                            // reuses the same modifier so it takes the same bounds as the
                            // requested image.
                            imageSource.placeholder?.let {
                                Image(
                                    modifier = modifier,
                                    painter = painterResource(it),
                                    contentDescription = contentDescription,
                                )
                            }
                        }
                    }

                }
            )
        }

        is ImageSource.ResourceImage -> {
            Image(
                modifier = modifier,
                painter = painterResource(imageSource.resId),
                contentDescription = contentDescription,
            )
        }

        is ImageSource.EmptyImage -> {}
    }
}
