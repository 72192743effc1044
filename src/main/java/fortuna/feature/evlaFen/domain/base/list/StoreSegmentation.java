package fortuna.feature.evlaFen.domain.base.list;

import melnotro.uw.Intrinsics;

public abstract class StoreSegmentation {
    public final BaseSegmentationRepository repository;

    public StoreSegmentation(BaseSegmentationRepository baseSegmentationRepository) {
        Intrinsics.l(baseSegmentationRepository, "repository");
        this.repository = baseSegmentationRepository;
    }

    /**
     * Forwards the segmentation to the repository unchanged. This class keeps no state besides the
     * repository reference.
     */
    public final void store(BaseSegmentationRepository.Segmentation segmentation) {
        Intrinsics.l(segmentation, "segmentation");
        this.repository.store(segmentation);
    }
}
