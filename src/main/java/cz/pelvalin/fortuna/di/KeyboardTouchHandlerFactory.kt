/*
 * Gives Koin a function that builds a KeyboardTouchHandler, with its four constructor arguments
 * resolved from one scope.
 */
package cz.pelvalin.fortuna.di

import melnotro.matchdetail2.KeyboardTouchHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KeyboardTouchHandlerFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each get resolves its argument by the declared type of that parameter.
        return KeyboardTouchHandler(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
