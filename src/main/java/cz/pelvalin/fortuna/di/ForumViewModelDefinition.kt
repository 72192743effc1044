/*
 * Creates a ForumViewModel for Koin from a single caller-supplied source string, taking nothing
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import app.viewmodel.ForumViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory/builder for ForumViewModel.
 * Invokes ForumViewModel(...) using the provided parameters.
 */
internal object ForumViewModelDefinition : (Scope, ParametersHolder) -> ForumViewModel {
    override fun invoke(scope: Scope, defParams: ParametersHolder): ForumViewModel {
        // Destructuring reads the first parameter as a String, so the caller must pass it first,
        // or creation fails.
        val (source: String) = defParams
        return ForumViewModel(
            source = source,
        )
    }
}
