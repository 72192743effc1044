/*
 * Supplies the one shared lambda that draws the KYC banner's image inside Coil's
 * SubcomposeAsyncImage scope. It shows the loaded image or an empty full size box, depending on
 * the painter's load state.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsKycBannerKt {
    @JvmField
    val kycBannerLambda = composableLambdaInstance(
        2019713771,
        false,
        object : Function3<SubcomposeAsyncImageScope, Composer, Int, Unit> {
            override fun invoke(subcompose: SubcomposeAsyncImageScope, composer: Composer, changed: Int) {
                var dirty = changed
                // When the caller left the scope's bits at zero, the composer is asked whether the
                // scope changed, and 4 (changed) or 2 (same) is added. For example, changed 16
                // with an unchanged scope gives dirty 18, which matches the mask below and allows
                // a skip. A changed scope gives 20, which masks to 16, so the body runs.
                if ((dirty and 0xE) == 0) {
                    dirty = dirty or (if (composer.changed(subcompose)) 4 else 2)
                }
                if ((dirty and 0x5B) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(2019713771, dirty, -1, "fortuna.feature.home.ui.ComposableSingletons\$KycBannerKt.lambda-1.<anonymous> (KycBanner.kt:86)")
                    }
                    // Draws the image once loaded, otherwise an empty full-size box
                    if (subcompose.painter.state is AsyncImagePainter.State.Success) {
                        // Each branch sits in its own replaceable group with a distinct key, so a
                        // switch of load state swaps one group for the other. Every start must be
                        // matched by an end.
                        composer.startReplaceableGroup(1916823415)
                        subcompose.SubcomposeAsyncImageContent(null, null, null, null, null, 0.0f, null, composer, dirty and 0xE, 127)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1916823498)
                        Box(Modifier.fillMaxSize(), composer, 6)
                        composer.endReplaceableGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
}
