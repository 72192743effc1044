package cz.pelvalin.fortuna.di

import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import org.koin.core.parameter.ParametersHolder
import app.home.EvlaFenEnabledCheck
import org.koin.core.scope.Scope

class CreateEvlaFenConfigurationUseCaseFactory : Function2<Scope, ParametersHolder, EvlaFenEnabledCheck> {
    /**
     * Produces EvlaFenEnabledCheck, not a use case; its single dependency comes from p1, p2
     * ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): EvlaFenEnabledCheck {
        return EvlaFenEnabledCheck(p1.get<EvlaFenConfigurationRepository>())
    }
}
