/*
 * Gives Koin a function that builds a TicketCodeGenerator, with its single constructor dependency
 * resolved from the scope.
 */
package cz.pelvalin.fortuna.di

import melnotro.matchdetail2.TicketCodeGenerator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketCodeGeneratorFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The argument is resolved by its type.
        return TicketCodeGenerator(scope.get())
    }
}
