package melnotro.smartodds

/**
 * Smart odds: with the feature on, a live match card shows its popular markets; with it off, only
 * the main market.
 */
class SmartOddsFeature(private val repository: SmartOddsRepository) {

    val isEnabled: Boolean
        get() = repository.isEnabled()

    operator fun invoke(): Boolean = isEnabled
}
