package melnotro.config

import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository

/**
 * The arena's top tickets lists' settings: as many tickets a page as the arena's other lists.
 */
class TopTicketsConfigurationUseCase(private val configurationRepository: EvlaFenConfigurationRepository) {
    operator fun invoke() = TopTicketsConfiguration(configurationRepository.load().betsPerPage)

    data class TopTicketsConfiguration(val defaultPageSize: Int)
}
