/*
 * Sends a preset amount string to the amount-changed callback on each click.
 */
package fortuna.feature.jalvedor.presentation

private class QuickButtonAmountAction(
    private val onAmountChanged: (String) -> Unit,
    private val amount: String,
) : () -> Unit {
    override fun invoke() {
        onAmountChanged(amount)
    }
}
