/*
 * Function object that passes both eligible-click strings, the second possibly null, to
 * onEligibleClicked.
 */
package fortuna.feature.jalvedor.presentation

class EligibleClickedCallback(
    private val model: JalvedorViewModel,
) : (String, String?) -> Unit {
    override fun invoke(
        p1: String,
        p2: String?,
    ) {
        model.onEligibleClicked(p1, p2)
    }
}
