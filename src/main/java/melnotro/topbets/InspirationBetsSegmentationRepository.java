package melnotro.topbets;

import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository;

/**
 * The segmentation (order and filters) of the arena's inspirations list, kept for the scope's screens.
 */
public interface InspirationBetsSegmentationRepository extends BaseSegmentationRepository {
    void store(Segmentation segmentation);

    @Override
    default void store(Object segmentation) {
        store((Segmentation) segmentation);
    }
}
