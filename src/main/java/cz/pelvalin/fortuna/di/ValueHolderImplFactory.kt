/*
 * Koin definition that returns a new ValueHolderImpl on each invocation; neither the scope nor the
 * parameters are read.
 */
package cz.pelvalin.fortuna.di

import app.io.ValueHolderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ValueHolderImplFactory : (Scope, ParametersHolder) -> ValueHolderImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): ValueHolderImpl = ValueHolderImpl()
}
