/*
 * Builds an EvlaFenViewModel2 for Koin. The two scope.get() calls are written identically; each
 * one takes the type it requests from the constructor parameter in its own position.
 */
package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import app.viewmodel.EvlaFenViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EvlaFenViewModel2Factory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): EvlaFenViewModel2 {
        // By position: a Java constructor takes no names (brandProvider, evlaFenNavigationController).
        return EvlaFenViewModel2(
            scope.get(),
            scope.get()
        )
    }
}
