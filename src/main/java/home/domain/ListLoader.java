/*
 * Loads the list of home page widgets by calling the list source synchronously and returning its
 * list as it is.
 */
package home.domain;

import java.util.List;

import fortuna.feature.home.model.HomePageWidget;

import kotlin.jvm.internal.Intrinsics;

public final class ListLoader {
    public final ListSource repository;

    public ListLoader(ListSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final List<HomePageWidget> load() {
        return this.repository.load();
    }
}
