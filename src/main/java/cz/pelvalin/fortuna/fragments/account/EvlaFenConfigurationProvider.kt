/*
 * Looks up an EvlaFenConfigurationRepository in Koin through the supplied component every time it
 * is invoked. A null qualifier or parameter factory is allowed and forwarded as is. Exceptions
 * from the lookup propagate, since invoke does not catch them.
 */
package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin

class EvlaFenConfigurationProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EvlaFenConfigurationRepository {
    override fun invoke(): EvlaFenConfigurationRepository {
        return callbacks.getKoin().get<EvlaFenConfigurationRepository>(
            EvlaFenConfigurationRepository::class, qualifier, parameters
        )
    }

}
