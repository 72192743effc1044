/*
 * Exposes the active top bets list as a paged source by forwarding every call to a privately owned
 * BaseBetsListRepositoryImpl built from the four injected collaborators. Callers open a listing
 * with requestFirstPage, extend it with requestNextPage, watch results through observe and call
 * clean when done. The class adds no logic of its own, so all behaviour lives in the delegate.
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
import melnotro.activetopbets.ActiveTopBetsListRepository;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveTopBetsListRepositoryImpl
    implements ActiveTopBetsListRepository, PagedRepository<JalvedorRequestOptions> {
  /**
   * Built once per instance, so any state the delegate keeps belongs to this repository alone and
   * is not shared with the other list repositories.
   */
  private final BaseBetsListRepositoryImpl delegate;

  public ActiveTopBetsListRepositoryImpl(
      EvlaFenApi evlaFenApi,
      EvlaFenConfigurationMapper evlaFenConfigurationMapper,
      EvlaFenConfigurationRepository evlaFenConfiguration,
      JalvedorMapper jalvedorMapper) {
    // Each argument is checked before the delegate is built. A null input fails here under the
    // quoted name rather than later inside the delegate.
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
   * This is the Java form of a suspending call. The caller's continuation is handed straight
   * through, and the Object result is either the delegate's result or the coroutine-suspended
   * marker.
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
