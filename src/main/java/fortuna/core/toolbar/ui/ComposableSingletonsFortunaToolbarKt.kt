package fortuna.core.toolbar.ui

import melnotro.composable.ComposableLambdaFactory

/**
 * Each lambda is built once, on first access to this object, and that instance is shared by every
 * caller. The first argument to create equals the traceEventStart key in the matching numbered
 * object, so change both together.
 */
internal object ComposableSingletonsFortunaToolbarKt {
    /**
     * The number in each property name matches the suffix of the object it wraps.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-1` = ComposableLambdaFactory.create(-1380763027, false, ComposableSingletonsFortunaToolbarKt1)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-2` = ComposableLambdaFactory.create(788552563, false, ComposableSingletonsFortunaToolbarKt2)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-3` = ComposableLambdaFactory.create(-1467315347, false, ComposableSingletonsFortunaToolbarKt3)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-4` = ComposableLambdaFactory.create(-1674432089, false, ComposableSingletonsFortunaToolbarKt4)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-5` = ComposableLambdaFactory.create(2067165026, false, ComposableSingletonsFortunaToolbarKt5)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-6` = ComposableLambdaFactory.create(-1418909080, false, ComposableSingletonsFortunaToolbarKt6)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-7` = ComposableLambdaFactory.create(-850211942, false, ComposableSingletonsFortunaToolbarKt7)

    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda-8` = ComposableLambdaFactory.create(2008019902, false, ComposableSingletonsFortunaToolbarKt8)
}
