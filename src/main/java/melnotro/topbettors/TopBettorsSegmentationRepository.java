package melnotro.topbettors;

import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository;

/**
 * The segmentation (order and filters) of the arena's top bettors list, kept for the scope's screens.
 */
public interface TopBettorsSegmentationRepository extends BaseSegmentationRepository {
    void store(Segmentation segmentation);

    @Override
    default void store(Object segmentation) {
        store((Segmentation) segmentation);
    }
}
