/*
 * Function object that forwards the selected maxicombi tab index to onMaxicombiTabSelected.
 */
package fortuna.feature.jalvedor.presentation

class MaxicombiTabCallback(
    private val model: JalvedorViewModel,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        model.onMaxicombiTabSelected(p1)
    }
}
