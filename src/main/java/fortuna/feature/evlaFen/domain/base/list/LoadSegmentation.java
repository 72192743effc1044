/*
 * Gives read access to the stored segmentation by forwarding load() to the repository passed at
 * construction, which must not be null.
 */
package fortuna.feature.evlaFen.domain.base.list;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoadSegmentation {
    public final BaseSegmentationRepository repository;

    public LoadSegmentation(BaseSegmentationRepository baseSegmentationRepository) {
        Intrinsics.checkNotNullParameter(baseSegmentationRepository, "repository");
        this.repository = baseSegmentationRepository;
    }

    public final BaseSegmentationRepository.Segmentation load() {
        return this.repository.load();
    }
}
