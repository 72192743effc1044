/*
 * Holds eight shared composable lambda instances, each wrapping one content object from this
 * package under a fixed integer key; the first six take column-scoped content, the last two
 * row-scoped.
 */
package fortuna.core.toolbar.ui

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * As an object, all eight properties are created once on first access, and the same instances are
 * returned to every caller.
 */
internal object ComposableSingletonsFortunaToolbarKt {
    /**
     * Each key here equals the key its wrapped object passes to traceEventStart, and false is
     * passed as the second argument for every instance.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-1` = composableLambdaInstance(-1380763027, false, ComposableSingletonsFortunaToolbarKt1)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-2` = composableLambdaInstance(788552563, false, ComposableSingletonsFortunaToolbarKt2)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-3` = composableLambdaInstance(-1467315347, false, ComposableSingletonsFortunaToolbarKt3)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-4` = composableLambdaInstance(-1674432089, false, ComposableSingletonsFortunaToolbarKt4)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-5` = composableLambdaInstance(2067165026, false, ComposableSingletonsFortunaToolbarKt5)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-6` = composableLambdaInstance(-1418909080, false, ComposableSingletonsFortunaToolbarKt6)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-7` = composableLambdaInstance(-850211942, false, ComposableSingletonsFortunaToolbarKt7)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-8` = composableLambdaInstance(2008019902, false, ComposableSingletonsFortunaToolbarKt8)
}
