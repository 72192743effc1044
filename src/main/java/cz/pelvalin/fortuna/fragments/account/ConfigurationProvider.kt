package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import fortuna.core.config.data.Configuration
import melnotro.g10.ParametersHolder
import melnotro.h10.Qualifier
import melnotro.s00.a_2

class ConfigurationProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Configuration {
    /**
     * No lookup happens at construction; each invoke resolves a Configuration with the stored
     * qualifier and parameters.
     */
    override fun invoke(): Configuration {
        return a_2.a(callbacks).e<Configuration>(
            Configuration::class, qualifier, parameters
        )
    }

}
