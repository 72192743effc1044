package melnotro.smartodds

import fortuna.core.config.data.RemoteConfigRepository

/**
 * Reads the smart odds switch from the remote configuration as it stands now.
 */
class SmartOddsConfig(private val remoteConfigRepository: RemoteConfigRepository) {

    val isSmartOddsEnabled: Boolean
        get() = remoteConfigRepository.data.value.isSmartOddsEnabled
}
