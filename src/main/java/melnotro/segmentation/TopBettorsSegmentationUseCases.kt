package melnotro.segmentation

import fortuna.feature.evlaFen.domain.base.list.ObserveSegmentation
import fortuna.feature.evlaFen.domain.base.list.StoreSegmentation
import melnotro.topbettors.TopBettorsSegmentationRepository

/* The segmentation (the time span and the bettors' names) of the arena's rankings of bettors, kept in the scope. */

class SegmentationStore(repository: TopBettorsSegmentationRepository) : StoreSegmentation(repository)

class ObserveSegmentationUseCase(repository: TopBettorsSegmentationRepository) : ObserveSegmentation(repository)
