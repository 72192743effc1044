/*
 * Koin definition lambda that builds IsTeamIconsEnabledUseCaseImpl on top of the
 * RemoteConfigRepository resolved from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.remote.IsTeamIconsEnabledUseCaseImpl
import fortuna.core.config.data.RemoteConfigRepository
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class IsTeamIconsEnabledUseCaseImplFactory : Lambda<IsTeamIconsEnabledUseCaseImpl>(2), Function2<Scope, ParametersHolder, IsTeamIconsEnabledUseCaseImpl> {
    /**
     * The repository type is stated explicitly and the ParametersHolder is ignored; a missing
     * RemoteConfigRepository binding makes resolution throw.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder) =
        IsTeamIconsEnabledUseCaseImpl(scope.get<RemoteConfigRepository>())
}
