/*
 * Koin definition lambda that builds the live-ticket odd click handler from scope dependencies
 * plus two fixed logger objects.
 */
package cz.pelvalin.fortuna.di

import app.home.LiveOddClickHandler2
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.etnlog.Logger2
import org.koin.core.parameter.ParametersHolder
import melnotro.network.logging.NetworkLogger
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object LiveOddClickHandler2Factory : Lambda<LiveOddClickHandler2>(2), Function2<Scope, ParametersHolder, LiveOddClickHandler2> {
    /**
     * Argument order matters: first the repository qualified for the LIVE ticket kind, then two
     * untyped lookups, with Logger2 and NetworkLogger passed directly instead of resolved from the
     * scope.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder): LiveOddClickHandler2 =
        LiveOddClickHandler2(
            scope.get(ticketQualifier(TicketKind.LIVE, false)),
            scope.get(),
            Logger2,
            NetworkLogger,
            scope.get(),
        )
}
