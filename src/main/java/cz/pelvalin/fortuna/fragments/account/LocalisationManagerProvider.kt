package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import melnotro.localisation.LocalisationManager
import melnotro.g10.ParametersHolder
import melnotro.h10.Qualifier
import melnotro.s00.a_2

class LocalisationManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LocalisationManager {
    /**
     * Resolves on each invoke with the stored qualifier and parameter factory, so nothing is
     * looked up at construction.
     */
    override fun invoke(): LocalisationManager {
        return a_2.a(callbacks).e<LocalisationManager>(
            LocalisationManager::class, qualifier, parameters
        )
    }

}
