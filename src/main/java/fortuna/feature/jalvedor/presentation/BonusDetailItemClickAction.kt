/*
 * Binds a fixed bonus id to a callback and passes it on every invoke.
 */
package fortuna.feature.jalvedor.presentation

private class BonusDetailItemClickAction(
    private val onClick: (String?) -> Unit,
    private val bonusId: String,
) : () -> Unit {
    override fun invoke() {
        onClick(bonusId)
    }
}
