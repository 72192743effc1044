/*
 * Returns the concrete ShareToEvlaFenUseCaseImpl type to Koin, built around a JalvedorShareService
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.ShareToEvlaFenUseCaseImpl
import melnotro.jalvedor2.JalvedorShareService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreateShareToEvlaFenUseCaseImplFactory : Function2<Scope, ParametersHolder, ShareToEvlaFenUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ShareToEvlaFenUseCaseImpl {
        // The share service is the only dependency, and p2 is never read.
        return ShareToEvlaFenUseCaseImpl(p1.get<JalvedorShareService>())
    }
}
