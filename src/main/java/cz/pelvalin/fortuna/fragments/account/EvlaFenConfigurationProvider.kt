package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import melnotro.g10.ParametersHolder
import melnotro.h10.Qualifier
import melnotro.s00.a_2

class EvlaFenConfigurationProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EvlaFenConfigurationRepository {
    /**
     * Each call requests the repository by its class plus the stored qualifier and parameters,
     * either of which may be null.
     */
    override fun invoke(): EvlaFenConfigurationRepository {
        return a_2.a(callbacks).e<EvlaFenConfigurationRepository>(
            EvlaFenConfigurationRepository::class, qualifier, parameters
        )
    }

}
