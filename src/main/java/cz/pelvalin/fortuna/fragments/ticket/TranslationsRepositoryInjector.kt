/*
 * Supplies a TranslationsRepository from Koin on demand: each call resolves it from the scope of
 * the given ComponentCallbacks with the optional qualifier and parameters.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.content.ComponentCallbacks
import cz.pelvalin.fortuna.repository.TranslationsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class TranslationsRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> TranslationsRepository {
    override fun invoke(): TranslationsRepository {
        // The scope is looked up on every invocation rather than cached, so resolution uses the
        // component's scope at call time.
        val koinResolver = callbacks.getKoinScope()
        return koinResolver.get(
            TranslationsRepository::class,
            qualifier,
            parameters,
        )
    }
}
