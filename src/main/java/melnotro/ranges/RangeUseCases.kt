package melnotro.ranges

import fortuna.feature.evlaFen.helpers.step

/*
 * The steps of the arena filter's sliders, from the default ranges the segmentation's filters hold
 * (total odds 1.0 to 101.0, legs 1 to 11).
 */

class JalvedorRangeUseCase {
    fun load(): List<Double> = (1.0..101.0).step(0.5)
}

class LegsRangeUseCase {
    fun load(): List<Double> = (1.0..11.0).step(1.0)
}
