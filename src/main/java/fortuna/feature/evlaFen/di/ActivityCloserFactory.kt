/*
 * Creates an ActivityCloser for Koin around the CloseableActivity that the given scope provides.
 */
package fortuna.feature.evlaFen.di

import melnotro.filter2.ActivityCloser
import melnotro.filter2.CloseableActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActivityCloserFactory {
    fun createFactory(scope: Scope, params: ParametersHolder): ActivityCloser {
        // The activity comes from the scope, so this only succeeds where such a binding exists.
        return ActivityCloser(scope.get<CloseableActivity>())
    }
}
