/*
 * Holds one shared composable lambda per home screen section. Each lambda is built once with
 * composableLambdaInstance and exposed as a static field, so every composition reuses the same
 * instance. Two lambdas take a ToolbarScope receiver and fill the toolbar's title and action
 * slots. Five take no receiver and each draw one section, such as the banner carousel or the top
 * competitions. Two take a LazyItemScope so they can be placed as items of a lazy list. Each body
 * records trace events only while a trace is running, and all but the two toolbar bodies first
 * check whether recomposition can be skipped.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fortuna.core.marketbanners.model.BannerType
import fortuna.core.marketbanners.ui.MarketBannerList
import fortuna.core.test.TestingTagsEnum
import fortuna.core.vegas.ui.vegasCrossSell
import melnotro.toolbar.ToolbarScope

/**
 * Being a Kotlin object, its fields are initialised once, when the object is first used, and then
 * shared by every caller.
 */
internal object ComposableSingletonsHomeContainerKt {
    /**
     * Fills the toolbar's title slot. The false passed after the key is composableLambdaInstance's
     * tracked flag, left off because the body reads no outside state.
     */
    @JvmField
    val darkToolbarLambda = composableLambdaInstance(
        -598621238,
        false,
        object : Function3<ToolbarScope, Composer, Int, Unit> {
            override fun invoke(
                toolbar: ToolbarScope,
                composer: Composer,
                changed: Int
            ) {
                // The start and end events are each guarded by isTraceInProgress, so no event is
                // recorded and the label string goes unused when no trace is running.
                if (isTraceInProgress()) {
                    traceEventStart(-598621238, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$HomeContainerKt.lambda-1.<anonymous> (HomeContainer.kt:97)")
                }
                // There is no skip check in this body, so the title is emitted again every time
                // the lambda is invoked.
                toolbar.Title(composer, 8)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )
    /**
     * Fills the toolbar's action area. The order of the two calls sets the order of the actions,
     * with the primary action first.
     */
    @JvmField
    val toolbarActionsLambda = composableLambdaInstance(
        -1483357045,
        false,
        object : Function3<ToolbarScope, Composer, Int, Unit> {
            override fun invoke(
                toolbar: ToolbarScope,
                composer: Composer,
                changed: Int
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(-1483357045, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$HomeContainerKt.lambda-2.<anonymous> (HomeContainer.kt:100)")
                }
                toolbar.PrimaryAction(composer, 8)
                toolbar.SecondaryAction(composer, 8)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )
    /**
     * Draws the homepage market banner list, 22 dp below the content above it, and tags it for UI
     * tests with the carousel tag.
     */
    @JvmField
    val homepageCarouselLambda = composableLambdaInstance(
        1210450284,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                // The low bits of changed tell whether recomposition is forced and whether
                // anything changed. The masked value equals 2 only when neither holds, and then,
                // if the composer allows skipping, the banner list emitted last time is kept
                // rather than rebuilt.
                if ((changed and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1210450284, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$HomeContainerKt.lambda-3.<anonymous> (HomeContainer.kt:142)")
                    }
                    MarketBannerList(
                        Modifier.padding(top = 22.dp).testTag(TestingTagsEnum.HomepageCarousel.text),
                        BannerType.HOMEPAGE,
                        composer,
                        48
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
    /**
     * Emits the cross-sell section, passing null as the first argument of vegasCrossSell.
     */
    @JvmField
    val crossSellLambda = composableLambdaInstance(
        -1217190621,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1217190621, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$HomeContainerKt.lambda-4.<anonymous> (HomeContainer.kt:150)")
                    }
                    vegasCrossSell(null, composer, 0, 1)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
    /**
     * Emits KycBanner, which takes nothing beyond the composer and its change flags.
     */
    @JvmField
    val kycBannerLambda = composableLambdaInstance(
        -582891612,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-582891612, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$HomeContainerKt.lambda-5.<anonymous> (HomeContainer.kt:157)")
                    }
                    KycBanner(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
    /**
     * Emits the marathon list, with null as the first argument of renderMarathonList.
     */
    @JvmField
    val marathonLambda = composableLambdaInstance(
        685706406,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(685706406, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$HomeContainerKt.lambda-6.<anonymous> (HomeContainer.kt:168)")
                    }
                    renderMarathonList(null, composer, 0, 1)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
    /**
     * Draws the top competitions strip across the full width, with 14 dp of top padding and its
     * own test tag.
     */
    @JvmField
    val topCompetitionsLambda = composableLambdaInstance(
        1954304424,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1954304424, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$HomeContainerKt.lambda-7.<anonymous> (HomeContainer.kt:171)")
                    }
                    TopCompetitions(
                        null,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 14.dp)
                            .testTag(TestingTagsEnum.HomepageTopCompetitions.text),
                        composer,
                        0,
                        1
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
    /**
     * Takes a LazyItemScope so it can serve as the content of a lazy list item, but it never reads
     * the scope.
     */
    @JvmField
    val premadeAkoLambda = composableLambdaInstance(
        -407261224,
        false,
        object : Function3<LazyItemScope, Composer, Int, Unit> {
            override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
                // The mask 0x51 leaves out the bits for the scope argument, because the body does
                // not use it. The result is 16 only when the remaining bits say nothing changed
                // and nothing is forced.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-407261224, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$HomeContainerKt.lambda-8.<anonymous> (HomeContainer.kt:196)")
                    }
                    PremadeAkoList(null, composer, 0, 1)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
    /**
     * Places the quick navigation container as a lazy list item and, as with the premade list,
     * ignores the scope.
     */
    @JvmField
    val quickNavigationLambda = composableLambdaInstance(
        -689643184,
        false,
        object : Function3<LazyItemScope, Composer, Int, Unit> {
            override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-689643184, changed, -1, "fortuna.feature.home.ui.ComposableSingletons\$HomeContainerKt.lambda-9.<anonymous> (HomeContainer.kt:200)")
                    }
                    renderQuickNavigationContainer(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
}
