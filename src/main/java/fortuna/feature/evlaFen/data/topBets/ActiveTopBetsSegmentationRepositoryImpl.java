/*
 * Keeps the segmentation chosen for active top bets by forwarding load, observe and store to a
 * private BaseSegmentationRepositoryImpl. That delegate starts out with an ATTRACTIVITY
 * segmentation.
 */
package fortuna.feature.evlaFen.data.topBets;

import fortuna.feature.evlaFen.data.BaseSegmentationRepositoryImpl;
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository;

import melnotro.activetopbets.ActiveTopBetsSegmentationRepository;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveTopBetsSegmentationRepositoryImpl
    implements ActiveTopBetsSegmentationRepository, BaseSegmentationRepository {
  /**
   * Created once per instance, so a stored segmentation is not seen by the other segmentation
   * repositories.
   */
  private final BaseSegmentationRepositoryImpl delegate =
      new BaseSegmentationRepositoryImpl(
          new BaseSegmentationRepository.Segmentation(
              BaseSegmentationRepository.SegmentationType.ATTRACTIVITY, null, 2, null));

  @Override
  public Segmentation load() {
    return delegate.load();
  }

  @Override
  public Flow observe() {
    return delegate.observe();
  }

  public void store(Segmentation segmentation) {
    // Null is rejected here, before the delegate sees it.
    Intrinsics.checkNotNullParameter(segmentation, "segmentation");
    delegate.store(segmentation);
  }
}
