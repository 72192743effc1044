package melnotro.features

/**
 * Whether the combined jalvedor is switched on (the "feature_cb_full" flag).
 */
typealias IsFeatureCombinedJalvedorActiveUseCase = () -> Boolean
