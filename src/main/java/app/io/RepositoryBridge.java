/*
 * Adapts a SessionStore to the RepositoryGateway interface by holding it. The constructor rejects
 * null, and the class shown declares no methods of its own.
 */
package app.io;

import melnotro.domain.RepositoryGateway;
import app.account.SessionStore;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryBridge implements RepositoryGateway {
    public final SessionStore repository;

    public RepositoryBridge(SessionStore repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
