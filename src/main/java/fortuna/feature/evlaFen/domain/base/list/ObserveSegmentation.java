package fortuna.feature.evlaFen.domain.base.list;

import melnotro.uw.Intrinsics;

public abstract class ObserveSegmentation {
    public final BaseSegmentationRepository repository;

    public ObserveSegmentation(BaseSegmentationRepository baseSegmentationRepository) {
        Intrinsics.l(baseSegmentationRepository, "repository");
        this.repository = baseSegmentationRepository;
    }

    /**
     * Hands back the repository's observe result unchanged, with no mapping or caching here.
     */
    public final melnotro.lx.c observe() {
        return this.repository.observe();
    }
}
