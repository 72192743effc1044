/*
 * Keeps the segmentation chosen for settled top bets by forwarding load, observe and store to a
 * private BaseSegmentationRepositoryImpl. Unlike the active and inspiration repositories, its
 * delegate starts with WINNINGS.
 */
package fortuna.feature.evlaFen.data.topBets;

import fortuna.feature.evlaFen.data.BaseSegmentationRepositoryImpl;
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository;

import melnotro.topbets.SettledTopBetsSegmentationRepository;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class SettledTopBetsSegmentationRepositoryImpl
    implements SettledTopBetsSegmentationRepository, BaseSegmentationRepository {
  /**
   * A private delegate per instance, so the stored choice is kept apart from the other
   * segmentation repositories.
   */
  private final BaseSegmentationRepositoryImpl delegate =
      new BaseSegmentationRepositoryImpl(
          new BaseSegmentationRepository.Segmentation(
              BaseSegmentationRepository.SegmentationType.WINNINGS, null, 2, null));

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
