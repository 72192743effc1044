/*
 * Shows a KYC banner when KycViewModel's state emits a non-null value, and shows nothing while it
 * is null. The public overload gets the view model from Koin and passes it to the internal
 * overload, which holds all the logic and accepts any KycViewModel instance. The layout puts a 68
 * dp card at the bottom of an 80 dp box, with an image at the right end that rises above the card.
 * Tapping the card sends the banner's imageId and deeplink to the view model.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

import fortuna.feature.home.presentation.KycViewModel

import melnotro.theme.Theme

import org.koin.androidx.compose.koinViewModel

@Composable
fun KycBanner() {
    val viewModel = koinViewModel<KycViewModel>()
    KycBanner(viewModel)
}

@Composable
internal fun KycBanner(viewModel: KycViewModel) {
    // The initial value is null, so nothing is drawn until the flow first emits. Collection runs
    // only while the lifecycle is at least STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle(initialValue = null).value
    state?.let {
        // Reported once each time a banner with this image id comes into the composition
        LaunchedEffect(it.imageId) { viewModel.onKycBannerDismissed(it.imageId) }
        Spacer(modifier = Modifier.width(10.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp)
                .height(80.dp),
        ) {
            Card(
                modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(68.dp)
                    .shadow(8.dp)
                    .clickable(onClick = { viewModel.onKycBannerClicked(state.imageId, state.deeplink) })
                    .clip(RoundedCornerShape(8.dp)),
                backgroundColor = Theme.fegColors.surfacePrimary,
                elevation = 8.dp,
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 144.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = it.title,
                        color = Theme.fegColors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        style = Theme.typography.body2,
                    )

                    Text(
                        text = it.subtitle,
                        color = Theme.fegColors.textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        style = Theme.typography.body2,
                    )
                }
            }

            // The image is declared after the card in the same Box, so it is drawn on top. At 80
            // dp tall against the card's 68 dp, bottom-aligned card, it sticks out 12 dp above the
            // card.
            SubcomposeAsyncImage(
                model = it.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .height(80.dp)
                    .width(144.dp),
                contentScale = ContentScale.Crop,
            ) {
                // The content lambda only draws the current painter, so loading and error states
                // get no separate placeholder UI.
                SubcomposeAsyncImageContent()
            }
        }
    }
}
