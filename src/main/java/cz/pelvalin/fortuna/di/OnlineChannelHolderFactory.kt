/*
 * Creates an OnlineChannelHolder for Koin, passing one dependency resolved from the current scope.
 */
package cz.pelvalin.fortuna.di

import app.home.OnlineChannelHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OnlineChannelHolderFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The argument is resolved by its type.
        return OnlineChannelHolder(scope.get())
    }
}
