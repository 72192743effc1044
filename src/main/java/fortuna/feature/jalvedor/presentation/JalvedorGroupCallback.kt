/*
 * Function object that forwards the enabled flag and the group index, in that order, to
 * onJalvedorGroupSelected.
 */
package fortuna.feature.jalvedor.presentation

class JalvedorGroupCallback(
    private val model: JalvedorViewModel,
) : (Boolean, Int) -> Unit {
    override operator fun invoke(
        enabled: Boolean,
        index: Int,
    ) {
        model.onJalvedorGroupSelected(enabled, index)
    }
}
