/*
 * Function object that forwards the championchip enabled flag to onChampionchipClicked.
 */
package fortuna.feature.jalvedor.presentation

class ChampionchipCallback(
    private val model: JalvedorViewModel,
) : (Boolean) -> Unit {
    override operator fun invoke(enabled: Boolean) {
        model.onChampionchipClicked(enabled)
    }
}
