/*
 * Function object that forwards the bonuses click flag to onBonusesClicked.
 */
package fortuna.feature.jalvedor.presentation

class BonusesClickedCallback(
    private val model: JalvedorViewModel,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        model.onBonusesClicked(p1)
    }
}
