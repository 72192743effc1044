package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.MinuteFormatter
import org.koin.core.scope.Scope

class CreateMinuteFormatterFactory : Function2<Scope, a_2, MinuteFormatter> {
    /**
     * Stateless construction; p1 and p2 are unused, so each call returns a separate formatter.
     */
    override fun invoke(p1: Scope, p2: a_2): MinuteFormatter {
        return MinuteFormatter()
    }
}
