/*
 * Koin definition lambda that builds the prematch odd click handler from scope dependencies and
 * two fixed logger objects.
 */
package cz.pelvalin.fortuna.di

import app.home.PrematchOddClickHandler2
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.etnlog.Logger2
import org.koin.core.parameter.ParametersHolder
import melnotro.network.logging.NetworkLogger
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object PrematchOddClickHandler2Factory : Lambda<PrematchOddClickHandler2>(2), Function2<Scope, ParametersHolder, PrematchOddClickHandler2> {
    /**
     * Mirrors the live handler, but the first argument is the repository qualified for the MAIN
     * ticket kind; there is one untyped lookup and no fifth dependency, and the two loggers are
     * passed directly.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder): PrematchOddClickHandler2 =
        PrematchOddClickHandler2(
            scope.get(ticketQualifier(TicketKind.MAIN, false)),
            scope.get(),
            Logger2,
            NetworkLogger,
        )
}
