/*
 * Builds a UserStateUseCase for Koin from the scope's UserRepository, the same dependency type
 * UserFlagCheckerFactory resolves.
 */
package cz.pelvalin.fortuna.di

import app.home.UserStateUseCase
import cz.pelvalin.fortuna.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserStateUseCaseFactory: Function2<Scope, ParametersHolder, UserStateUseCase> {
    /**
     * p2 is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): UserStateUseCase =
        UserStateUseCase(p1.get<UserRepository>())
}
