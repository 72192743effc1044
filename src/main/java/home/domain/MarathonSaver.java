package home.domain;

import fortuna.feature.home.model.Marathon;
import melnotro.uw.Intrinsics;

public final class MarathonSaver {
    public final MarathonStore store;

    public MarathonSaver(MarathonStore repository) {
        Intrinsics.l(repository, "repository");
        this.store = repository;
    }

    /**
     * Replaces any previously saved marathon; CurrentMarathon reads it from the same store type.
     */
    public final void save(Marathon marathon) {
        Intrinsics.l(marathon, "marathon");
        this.store.setMarathon(marathon);
    }
}
