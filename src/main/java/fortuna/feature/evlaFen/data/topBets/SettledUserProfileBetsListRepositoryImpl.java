/*
 * Exposes the user-profile settled bets list as a paged source, marked with
 * SecondaryFeatureMarker. Each call goes to a privately owned BaseBetsListRepositoryImpl built
 * from the four injected collaborators. Callers open a listing with requestFirstPage, extend it
 * with requestNextPage, watch results through observe and call clean when done.
 */
package fortuna.feature.evlaFen.data.topBets;

import fortuna.feature.evlaFen.data.BaseBetsListRepositoryImpl;
import fortuna.feature.evlaFen.data.JalvedorMapper;
import fortuna.feature.evlaFen.data.EvlaFenApi;
import fortuna.feature.evlaFen.data.EvlaFenConfigurationMapper;
import fortuna.feature.evlaFen.model.JalvedorRequestOptions;

import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository;
import melnotro.paging.PagedRepository;
import kotlin.Unit;
import melnotro.feature.SecondaryFeatureMarker;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class SettledUserProfileBetsListRepositoryImpl
    implements SecondaryFeatureMarker, PagedRepository<JalvedorRequestOptions> {
  /**
   * One delegate per instance, so any state it holds stays separate from the primary-marked
   * profile list, even though both wrap the same delegate type.
   */
  private final BaseBetsListRepositoryImpl delegate;

  public SettledUserProfileBetsListRepositoryImpl(
      EvlaFenApi evlaFenApi,
      EvlaFenConfigurationMapper evlaFenConfigurationMapper,
      EvlaFenConfigurationRepository evlaFenConfiguration,
      JalvedorMapper jalvedorMapper) {
    // Each collaborator is checked for null first. A missing one throws here under the quoted name
    // rather than inside the delegate.
    Intrinsics.checkNotNullParameter(evlaFenApi, "api");
    Intrinsics.checkNotNullParameter(evlaFenConfigurationMapper, "configurationMapper");
    Intrinsics.checkNotNullParameter(evlaFenConfiguration, "loadConfiguration");
    Intrinsics.checkNotNullParameter(jalvedorMapper, "jalvedorMapper");
    delegate =
        new BaseBetsListRepositoryImpl(
            evlaFenApi,
            evlaFenConfigurationMapper,
            evlaFenConfiguration,
            jalvedorMapper);
  }

  @Override
  public Flow observe() {
    return delegate.observe();
  }

  /**
   * Java form of a suspending call. The continuation is forwarded unchanged, so the Object
   * returned may be the coroutine-suspended marker rather than a finished result.
   */
  public Object requestFirstPage(
      JalvedorRequestOptions jalvedorRequestOptions, Continuation continuation) {
    return delegate.requestFirstPage(jalvedorRequestOptions, continuation);
  }

  @Override
  public Object requestNextPage(Continuation continuation) {
    return delegate.requestNextPage(continuation);
  }

  public void clean() {
    delegate.clean();
  }
}
