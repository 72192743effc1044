/*
 * Passes on the repository's observe() flow unchanged, so callers can follow segmentation changes
 * through the repository supplied at construction.
 */
package fortuna.feature.evlaFen.domain.base.list;

import kotlin.jvm.internal.Intrinsics;

public abstract class ObserveSegmentation {
    public final BaseSegmentationRepository repository;

    public ObserveSegmentation(BaseSegmentationRepository baseSegmentationRepository) {
        Intrinsics.checkNotNullParameter(baseSegmentationRepository, "repository");
        this.repository = baseSegmentationRepository;
    }

    public final kotlinx.coroutines.flow.Flow observe() {
        return this.repository.observe();
    }
}
