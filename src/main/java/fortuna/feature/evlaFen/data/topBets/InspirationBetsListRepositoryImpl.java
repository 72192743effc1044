/*
 * Exposes the inspiration bets list as a paged source by handing each call to a privately owned
 * BaseBetsListRepositoryImpl built from the four injected collaborators. Callers begin with
 * requestFirstPage, fetch more with requestNextPage, receive results through observe and call
 * clean when done. No filtering or mapping happens here.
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
import melnotro.inspirations.InspirationBetsListRepository;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class InspirationBetsListRepositoryImpl
    implements InspirationBetsListRepository, PagedRepository<JalvedorRequestOptions> {
  /**
   * Owned by this instance alone, so any paging state the delegate keeps stays separate from the
   * active and settled lists.
   */
  private final BaseBetsListRepositoryImpl delegate;

  public InspirationBetsListRepositoryImpl(
      EvlaFenApi evlaFenApi,
      EvlaFenConfigurationMapper evlaFenConfigurationMapper,
      EvlaFenConfigurationRepository evlaFenConfiguration,
      JalvedorMapper jalvedorMapper) {
    // Null checks run before construction, so a null collaborator throws immediately under the
    // quoted name instead of surfacing on the first request.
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
   * Java form of a suspending call. The continuation is forwarded as is, and the returned Object
   * is the delegate's result or the coroutine-suspended marker.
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
