package melnotro.inspirations

import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import fortuna.feature.evlaFen.model.JalvedorRequestOptions

/**
 * What the home page's inspirations ask the arena for: the shared tickets still in play, the most copied
 * first, placed within the configuration's placement filter.
 */
class LoadInspirationBetsRequestOptionsUseCase(
    private val configurationRepository: EvlaFenConfigurationRepository,
) {
    operator fun invoke(): JalvedorRequestOptions = JalvedorRequestOptions(
        configurationRepository.load().placementFilter,
        false,
        JalvedorRequestOptions.OrderBy.JALVEDOR_INSPIRATIONS,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    )
}
