package fortuna.feature.evlaFen.data.topBets;

import fortuna.feature.evlaFen.data.BaseBetsListRepositoryImpl;
import fortuna.feature.evlaFen.data.JalvedorMapper;
import fortuna.feature.evlaFen.data.EvlaFenApi;
import fortuna.feature.evlaFen.data.EvlaFenConfigurationMapper;
import fortuna.feature.evlaFen.model.JalvedorRequestOptions;

import melnotro.dv.EvlaFenConfiguration2;
import melnotro.paging.PagedRepository;
import melnotro.fw.Unit;
import melnotro.feature.SecondaryFeatureMarker;
import melnotro.kw.Continuation;
import melnotro.lx.c;
import melnotro.uw.Intrinsics;

/**
 * User-profile list of settled bets. Besides PagedRepository it implements only
 * SecondaryFeatureMarker, where the active one uses PrimaryFeatureMarker. Every call is forwarded
 * to its own delegate.
 */
public final class SettledUserProfileBetsListRepositoryImpl
    implements SecondaryFeatureMarker, PagedRepository<JalvedorRequestOptions> {
  private final BaseBetsListRepositoryImpl delegate;

  public SettledUserProfileBetsListRepositoryImpl(
      EvlaFenApi evlaFenApi,
      EvlaFenConfigurationMapper evlaFenConfigurationMapper,
      EvlaFenConfiguration2 evlaFenConfiguration,
      JalvedorMapper jalvedorMapper) {
    // All four constructor arguments pass through these calls before the delegate is created.
    Intrinsics.l(evlaFenApi, "api");
    Intrinsics.l(evlaFenConfigurationMapper, "configurationMapper");
    Intrinsics.l(evlaFenConfiguration, "loadConfiguration");
    Intrinsics.l(jalvedorMapper, "jalvedorMapper");
    // Each instance builds its own delegate, so it is kept apart from the active user-profile
    // list.
    delegate =
        new BaseBetsListRepositoryImpl(
            evlaFenApi,
            evlaFenConfigurationMapper,
            evlaFenConfiguration,
            jalvedorMapper);
  }

  @Override
  public c observe() {
    return delegate.observe();
  }

  /**
   * Only the first-page request carries options. requestNextPage passes just the continuation.
   */
  public Object requestFirstPage(
      JalvedorRequestOptions jalvedorRequestOptions, Continuation<? super Unit> continuation) {
    return delegate.requestFirstPage(jalvedorRequestOptions, continuation);
  }

  @Override
  public Object requestNextPage(Continuation<? super Unit> continuation) {
    return delegate.requestNextPage(continuation);
  }

  public void clean() {
    delegate.clean();
  }
}
