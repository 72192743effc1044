package melnotro.smartodds

/**
 * Where the smart odds switch comes from.
 */
class SmartOddsRepository(private val config: SmartOddsConfig) {

    fun isEnabled(): Boolean = config.isSmartOddsEnabled
}
