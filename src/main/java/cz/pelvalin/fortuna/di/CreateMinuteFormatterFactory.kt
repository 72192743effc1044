/*
 * Supplies Koin with a MinuteFormatter that needs no dependencies.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.MinuteFormatter
import org.koin.core.scope.Scope

class CreateMinuteFormatterFactory : Function2<Scope, ParametersHolder, MinuteFormatter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MinuteFormatter {
        // p1 and p2 are both ignored, and each call returns a new formatter.
        return MinuteFormatter()
    }
}
