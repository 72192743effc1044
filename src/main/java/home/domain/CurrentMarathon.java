/*
 * Reads the marathon held in the shared MarathonStore. The result is null until something has set
 * a marathon there.
 */
package home.domain;

import fortuna.feature.home.model.Marathon;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentMarathon {
    public final MarathonStore store;

    public CurrentMarathon(MarathonStore repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.store = repository;
    }

    public final Marathon getMarathon() {
        return this.store.getMarathon();
    }
}
