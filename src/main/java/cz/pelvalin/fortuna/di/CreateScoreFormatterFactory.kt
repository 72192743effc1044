/*
 * Gives Koin a ScoreFormatter built without dependencies.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.ScoreFormatter
import org.koin.core.scope.Scope

class CreateScoreFormatterFactory : Function2<Scope, ParametersHolder, ScoreFormatter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ScoreFormatter {
        // Neither parameter is read, so every call constructs a new formatter.
        return ScoreFormatter()
    }
}
