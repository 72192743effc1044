/*
 * Keeps the segmentation chosen for inspiration bets by forwarding load, observe and store to a
 * private BaseSegmentationRepositoryImpl. That delegate starts with ATTRACTIVITY, the same
 * starting type as the active top bets.
 */
package fortuna.feature.evlaFen.data.topBets;

import fortuna.feature.evlaFen.data.BaseSegmentationRepositoryImpl;
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository;

import melnotro.topbets.InspirationBetsSegmentationRepository;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class InspirationBetsSegmentationRepositoryImpl
    implements InspirationBetsSegmentationRepository, BaseSegmentationRepository {
  /**
   * Each instance has its own delegate, so a segmentation stored here does not reach the other
   * segmentation repositories.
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
    // Null is rejected before the delegate is touched.
    Intrinsics.checkNotNullParameter(segmentation, "segmentation");
    delegate.store(segmentation);
  }
}
