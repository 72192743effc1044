/*
 * Supplies Koin with an UpcomingEventGrouper that needs no dependencies.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import app.home.UpcomingEventGrouper
import org.koin.core.scope.Scope

class CreateUpcomingEventGrouperFactory : Function2<Scope, ParametersHolder, UpcomingEventGrouper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpcomingEventGrouper {
        // p1 and p2 are both ignored, and each call returns a new grouper.
        return UpcomingEventGrouper()
    }
}
