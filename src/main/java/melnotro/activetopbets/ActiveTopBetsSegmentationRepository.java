package melnotro.activetopbets;

import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository;

/**
 * The segmentation (order and filters) of the arena's active top bets (ATTRACTIVITY first) list, kept for the scope's screens.
 */
public interface ActiveTopBetsSegmentationRepository extends BaseSegmentationRepository {
    void store(Segmentation segmentation);

    @Override
    default void store(Object value) {
        store((Segmentation) value);
    }
}
