/*
 * Function object that passes both activate-click strings, in order, to onActivateClicked.
 */
package fortuna.feature.jalvedor.presentation

class ActivateClickedCallback(
    private val model: JalvedorViewModel,
) : (String, String?) -> Unit {
    override fun invoke(
        p1: String,
        p2: String?,
    ) {
        model.onActivateClicked(p1, p2)
    }
}
