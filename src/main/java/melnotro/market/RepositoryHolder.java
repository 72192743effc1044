/*
 * Holds a DataRepository, rejects null at construction, and exposes the repository only through
 * its public final field.
 */
package melnotro.market;

import melnotro.repository.DataRepository;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryHolder {
    public final DataRepository repository;

    public RepositoryHolder(DataRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
