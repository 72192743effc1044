/*
 * Gives subclasses read access to a shared segmentation repository; both getters call load() on
 * every use, so they always reflect the latest stored value rather than a snapshot.
 */
package fortuna.feature.evlaFen.domain.base.list;

import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository.Filters;
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository.Segmentation;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSegmentationState {
    public final BaseSegmentationRepository repository;

    public BaseSegmentationState(BaseSegmentationRepository baseSegmentationRepository) {
        Intrinsics.checkNotNullParameter(baseSegmentationRepository, "repository");
        this.repository = baseSegmentationRepository;
    }

    public final Segmentation getSegmentation() {
        return this.repository.load();
    }

    /**
     * Dereferences the result of load(), so a null segmentation throws NullPointerException here.
     */
    public final Filters getFilters() {
        return getSegmentation().getFilters();
    }
}
