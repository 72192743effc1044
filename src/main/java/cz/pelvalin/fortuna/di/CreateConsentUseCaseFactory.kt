/*
 * Builds a UserConsentSaver for Koin, resolving its single dependency from the given scope.
 */
package cz.pelvalin.fortuna.di

import fortuna.feature.evlaFen.data.consent.ConsentRepository
import org.koin.core.parameter.ParametersHolder
import app.home.UserConsentSaver
import org.koin.core.scope.Scope

class CreateConsentUseCaseFactory : Function2<Scope, ParametersHolder, UserConsentSaver> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserConsentSaver {
        // The ConsentRepository is looked up in p1 on every call, and p2 is never read.
        return UserConsentSaver(p1.get<ConsentRepository>())
    }
}
