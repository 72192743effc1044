package cz.pelvalin.fortuna.fragments.ticket

import android.content.ComponentCallbacks
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.h10.Qualifier
import melnotro.s00.getKoinScope
import org.koin.core.parameter.ParametersDefinition

/** Lazily resolves the [TranslationsRepository] from the Koin scope of these callbacks. */
internal fun ComponentCallbacks.getInjector(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
) = lazy { getKoinScope().get<TranslationsRepository>(qualifier, parameters) }
