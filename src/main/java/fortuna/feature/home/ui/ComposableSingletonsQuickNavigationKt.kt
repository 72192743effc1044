/*
 * Holds shared lambdas for the quick navigation grid. One draws a link's image inside Coil's
 * SubcomposeAsyncImage scope. The other four each build a fixed list of HomepageGridLinkResponse
 * entries and pass it to renderQuickNavigation with a click handler that does nothing. The lists
 * hold four distinct entries, three copies of one entry, two copies of one entry, and a single
 * entry, so the grid can be shown at each of those counts. A list is rebuilt on every run of a
 * body that is not skipped.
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
import melnotro.homepage.HomepageGridLinkResponse

internal object ComposableSingletonsQuickNavigationKt {
    @JvmField
    val quickNavigationLambda = composableLambdaInstance(
        -162052941,
        false,
        object : Function3<SubcomposeAsyncImageScope, Composer, Int, Unit> {
            override fun invoke(subcompose: SubcomposeAsyncImageScope, composer: Composer, changed: Int) {
                var dirty = changed
                // If the caller did not report on the scope, the composer is asked: 4 is added if
                // the scope changed, 2 if not. Dirty then equals 18 after masking only when the
                // scope and the next slot are unchanged, and only then may the body be skipped.
                if ((dirty and 0xE) == 0) {
                    dirty = dirty or (if (composer.changed(subcompose)) 4 else 2)
                }
                if ((dirty and 0x5B) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-162052941, dirty, -1, "fortuna.feature.home.ui.ComposableSingletons\$QuickNavigationKt.lambda-1.<anonymous> (QuickNavigation.kt:86)")
                    }
                    // Draws the image once loaded, otherwise an empty full-size box
                    if (subcompose.painter.state is AsyncImagePainter.State.Success) {
                        // The two branches use separate group keys, so when the painter state
                        // moves to Success the placeholder box's group is replaced rather than
                        // reused for the image.
                        composer.startReplaceableGroup(-1169859039)
                        subcompose.SubcomposeAsyncImageContent(null, null, null, null, null, 0.0f, null, composer, dirty and 0xE, 127)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1169858956)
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
    /**
     * Renders the grid with four entries that have different titles and different numbers in their
     * fourth field. The list order is the order handed to renderQuickNavigation.
     */
    @JvmField
    val quickNavigationItemsLambda = composableLambdaInstance(
        -781166307,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-781166307, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$QuickNavigationKt.lambda-2.<anonymous> (QuickNavigation.kt:129)")
                    }
                    // Every entry has empty strings for its second and third fields and null for
                    // its last two.
                    val items: List<HomepageGridLinkResponse> = listOf(
                        HomepageGridLinkResponse("Item X", "", "", 4, null, null),
                        HomepageGridLinkResponse("Item Y", "", "", 2, null, null),
                        HomepageGridLinkResponse("Item Z", "", "", 1, null, null),
                        HomepageGridLinkResponse("Item A", "", "", 3, null, null)
                    )
                    renderQuickNavigation(items, object : Function1<String, Unit> {
                        override fun invoke(it: String) {
                            // clicks are ignored here
                        }
                    }, composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
    /**
     * Renders the grid with three equal entries.
     */
    @JvmField
    val quickNavigationSingleLambda = composableLambdaInstance(
        1025106258,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1025106258, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$QuickNavigationKt.lambda-3.<anonymous> (QuickNavigation.kt:169)")
                    }
                    val quickNavLink = HomepageGridLinkResponse("Something something", "", "", 3, null, null)
                    // The list holds the same object three times, so all three cells are built
                    // from one shared instance.
                    val items: List<HomepageGridLinkResponse> = listOf(quickNavLink, quickNavLink, quickNavLink)
                    renderQuickNavigation(items, object : Function1<String, Unit> {
                        override fun invoke(it: String) {
                            // clicks are ignored here
                        }
                    }, composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
    /**
     * Renders the grid with two entries that share the "Bet on Games" title.
     */
    @JvmField
    val quickNavigationBetLambda = composableLambdaInstance(
        -1095180941,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1095180941, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$QuickNavigationKt.lambda-4.<anonymous> (QuickNavigation.kt:185)")
                    }
                    val quickNavLink = HomepageGridLinkResponse("Bet on Games", "", "", 3, null, null)
                    // Two references to one object, so both cells show identical data.
                    val items: List<HomepageGridLinkResponse> = listOf(quickNavLink, quickNavLink)
                    renderQuickNavigation(items, object : Function1<String, Unit> {
                        override fun invoke(it: String) {
                            // clicks are ignored here
                        }
                    }, composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
    /**
     * Renders the grid with a one element list, the smallest non-empty count these lambdas cover.
     */
    @JvmField
    val quickNavigationSingleItemLambda = composableLambdaInstance(
        1079499156,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1079499156, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$QuickNavigationKt.lambda-5.<anonymous> (QuickNavigation.kt:201)")
                    }
                    val items: List<HomepageGridLinkResponse> = listOf(HomepageGridLinkResponse("Bet on Games", "", "", 3, null, null))
                    renderQuickNavigation(items, object : Function1<String, Unit> {
                        override fun invoke(it: String) {
                            // clicks are ignored here
                        }
                    }, composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
}
