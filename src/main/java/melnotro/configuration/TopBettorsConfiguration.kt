package melnotro.configuration

import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository

/** The arena's rankings of bettors: as many bettors a page as the arena's lists hold tickets. */
class TopBettorsConfiguration(configurationRepository: EvlaFenConfigurationRepository) {
    val pageSize: Int = configurationRepository.load().betsPerPage
}
