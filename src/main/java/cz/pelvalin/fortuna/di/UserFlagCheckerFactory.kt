/*
 * Builds a UserFlagChecker for Koin from the scope's UserRepository, the same dependency
 * UserStateUseCaseFactory resolves.
 */
package cz.pelvalin.fortuna.di

import app.home.UserFlagChecker
import cz.pelvalin.fortuna.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserFlagCheckerFactory: Function2<Scope, ParametersHolder, UserFlagChecker> {
    /**
     * p2 is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): UserFlagChecker =
        UserFlagChecker(p1.get<UserRepository>())
}
