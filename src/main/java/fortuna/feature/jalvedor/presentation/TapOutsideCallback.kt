/*
 * Function object that forwards the given amount string to onTapOutside.
 */
package fortuna.feature.jalvedor.presentation

class TapOutsideCallback(
    private val model: JalvedorViewModel,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        model.onTapOutside(amount = p1)
    }
}
