/*
 * Creates a new StakeSplitFactory that needs nothing from the scope, for use as a Koin definition.
 */
package cz.pelvalin.fortuna.di

import app.sport.theme.StakeSplitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StakeSplitFactoryDefinition {
    fun createDefaultInstance(scope: Scope, params: ParametersHolder) = StakeSplitFactory()
}
