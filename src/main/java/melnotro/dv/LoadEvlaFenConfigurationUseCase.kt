package melnotro.dv

import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import fortuna.feature.evlaFen.model.EvlaFenConfiguration

/**
 * The ticket arena's configuration (which overview tabs show, their sizes, the filters), as the arena's
 * configuration repository holds it.
 */
class LoadEvlaFenConfigurationUseCase(private val repository: EvlaFenConfigurationRepository) {
    operator fun invoke(): EvlaFenConfiguration = repository.load()
}
