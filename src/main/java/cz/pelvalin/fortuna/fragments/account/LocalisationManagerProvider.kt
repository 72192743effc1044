/*
 * Resolves LocalisationManager from Koin through the component on each invoke. The optional
 * qualifier and parameter factory are forwarded unchanged. Nothing is cached, so every call
 * repeats the lookup.
 */
package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import melnotro.localisation.LocalisationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin

class LocalisationManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LocalisationManager {
    override fun invoke(): LocalisationManager {
        return callbacks.getKoin().get<LocalisationManager>(
            LocalisationManager::class, qualifier, parameters
        )
    }

}
