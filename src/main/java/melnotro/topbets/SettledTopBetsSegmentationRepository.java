package melnotro.topbets;

import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository;

/**
 * The segmentation (order and filters) of the arena's settled top bets (WINNINGS first) list, kept for the scope's screens.
 */
public interface SettledTopBetsSegmentationRepository extends BaseSegmentationRepository {
    void store(Segmentation segmentation);

    @Override
    default void store(Object value) {
        store((Segmentation) value);
    }
}
