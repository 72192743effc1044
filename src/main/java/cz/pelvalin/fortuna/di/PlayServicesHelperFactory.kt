/*
 * Chooses a ReviewLauncher from the Boolean bound under the name "gms": true gives an
 * InAppReviewLauncher built with the Context, false gives NoOpActivityCallbacks.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.io.InAppReviewLauncher
import app.io.NoOpActivityCallbacks
import app.io.ReviewLauncher
import org.koin.core.scope.Scope

object PlayServicesHelperFactory : (Scope, ParametersHolder) -> ReviewLauncher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewLauncher =
        if (scope.get<Boolean>(Boolean::class, named("gms"))) {
            // Context is resolved only on this branch, so when the flag is false a missing Context
            // binding is never looked up.
            InAppReviewLauncher(scope.get(Context::class))
        } else {
            NoOpActivityCallbacks()
        }
}
