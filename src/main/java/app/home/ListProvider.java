/*
 * Returns the list the repository loads, unchanged, on every call; the repository is required to
 * be non-null.
 */
package app.home;

import app.io.ListRepository;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListProvider {

    public final ListRepository listRepository;

    public ListProvider(ListRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.listRepository = repository;
    }

    public final List fetchList() {
        return listRepository.load();
    }
}
