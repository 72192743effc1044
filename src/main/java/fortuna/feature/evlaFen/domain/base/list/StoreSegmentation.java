/*
 * Saves a segmentation by passing it to the repository given at construction, and both arguments
 * are checked to be non-null before use.
 */
package fortuna.feature.evlaFen.domain.base.list;

import kotlin.jvm.internal.Intrinsics;

public abstract class StoreSegmentation {
    public final BaseSegmentationRepository repository;

    public StoreSegmentation(BaseSegmentationRepository baseSegmentationRepository) {
        Intrinsics.checkNotNullParameter(baseSegmentationRepository, "repository");
        this.repository = baseSegmentationRepository;
    }

    public final void store(BaseSegmentationRepository.Segmentation segmentation) {
        Intrinsics.checkNotNullParameter(segmentation, "segmentation");
        // The segmentation was checked above, so a null value fails here and never reaches the
        // repository.
        this.repository.store(segmentation);
    }
}
