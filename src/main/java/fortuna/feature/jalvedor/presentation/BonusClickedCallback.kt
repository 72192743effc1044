/*
 * Function object that forwards a bonus click, mapping the first argument to bonusId and the
 * possibly null second to bonusSystemName.
 */
package fortuna.feature.jalvedor.presentation

class BonusClickedCallback(
    private val model: JalvedorViewModel,
) : (String, String?) -> Unit {
    override fun invoke(
        p1: String,
        p2: String?,
    ) {
        model.onBonusClicked(bonusId = p1, bonusSystemName = p2)
    }
}
