package app.home;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Holds the given repository map; getRepositories returns that same instance.
 */
public final class RepositoryRegistry {
    public final Map repositories;

    public RepositoryRegistry(Map map) {
        Intrinsics.checkNotNullParameter(map, "repositories");
        this.repositories = map;
    }

    public final Map getRepositories() {
        return this.repositories;
    }
}
