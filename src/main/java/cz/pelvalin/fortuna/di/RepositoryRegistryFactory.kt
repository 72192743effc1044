/*
 * Builds the RepositoryRegistry by gathering JalvedorRepository instances keyed by TicketKind from
 * the Koin scope. Which kinds go in depends on a Boolean feature flag and on the configured site.
 * The map is filled in steps and then handed to the registry as a whole.
 */
package cz.pelvalin.fortuna.di

import app.home.RepositoryRegistry
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object RepositoryRegistryFactory : Lambda<RepositoryRegistry>(2), Function2<Scope, ParametersHolder, RepositoryRegistry> {
    override
    /**
     * For example, with the flag true and site "CZ" the map holds only COMBINED; with the flag
     * false on any other site it holds MAIN, LIVE and EGAMES.
     */
    operator fun invoke(scope: Scope, p1: ParametersHolder): RepositoryRegistry {
        // The map is keyed by TicketKind, so each kind appears at most once, and mutableMapOf
        // keeps insertion order.
        val repos = mutableMapOf<TicketKind, JalvedorRepository>()

        // With the full combined jalvedor feature one repository replaces the separate prematch and live ones
        if (scope.get(named("feature_cb_full"))) {
            repos[TicketKind.COMBINED] = scope.get(ticketQualifier(TicketKind.COMBINED, false))
        } else {
            repos[TicketKind.MAIN] = scope.get(ticketQualifier(TicketKind.MAIN, false))
            repos[TicketKind.LIVE] = scope.get(ticketQualifier(TicketKind.LIVE, false))
        }
        // The EGAMES repository is requested only when the site is not "CZ", so on that site no
        // EGAMES binding is needed.
        if (!LocalConfig.isSite("CZ")) {
            repos[TicketKind.EGAMES] = scope.get(ticketQualifier(TicketKind.EGAMES, false))
        }

        // Every lookup above throws if its qualified binding is missing, so the registry is never
        // built with a partial map.
        return RepositoryRegistry(repos)
    }
}
