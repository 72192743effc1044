/*
 * Empties the model's selected leagues whenever this action is invoked.
 */
package fortuna.feature.evlaFen.presentation

internal class ClearLeaguesAction(
    private val model: BaseFilterViewModel
) : () -> Unit {
    override fun invoke() {
        model.selectedLeagues.value = emptyList()
    }
}
