/*
 * Writes a marathon into the shared MarathonStore after rejecting null, so CurrentMarathon,
 * reading the same store instance, then returns it.
 */
package home.domain;

import fortuna.feature.home.model.Marathon;
import kotlin.jvm.internal.Intrinsics;

public final class MarathonSaver {
    public final MarathonStore store;

    public MarathonSaver(MarathonStore repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.store = repository;
    }

    public final void save(Marathon marathon) {
        Intrinsics.checkNotNullParameter(marathon, "marathon");
        this.store.setMarathon(marathon);
    }
}
