/*
 * Koin definition lambda that builds an OddsSelectionChecker, exposed as a SelectionChecker, for a
 * TicketKind supplied by the caller.
 */
package cz.pelvalin.fortuna.di

import app.home.OddsSelectionChecker
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import melnotro.selection.SelectionChecker
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object SelectionCheckerFactory : Lambda<SelectionChecker>(2), Function2<Scope, ParametersHolder, SelectionChecker> {
    /**
     * The TicketKind must be the first injection parameter, passed by the caller; if it is absent
     * or of another type, resolution fails.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder): SelectionChecker =
        OddsSelectionChecker(p1.elementAt(0, TicketKind::class))
}
