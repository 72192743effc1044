/*
 * Holds a map from ticket kind to JalvedorRepository and hands back the same map instance it was
 * given, so changes the caller makes to that map show through.
 */
package app.home;

import fortuna.core.jalvedor.domain.JalvedorRepository;
import fortuna.core.ticket.data.TicketKind;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class RepositoryRegistry {
    public final Map<TicketKind, JalvedorRepository> repositories;

    public RepositoryRegistry(Map<TicketKind, JalvedorRepository> map) {
        Intrinsics.checkNotNullParameter(map, "repositories");
        this.repositories = map;
    }

    public final Map<TicketKind, JalvedorRepository> getRepositories() {
        return this.repositories;
    }
}
