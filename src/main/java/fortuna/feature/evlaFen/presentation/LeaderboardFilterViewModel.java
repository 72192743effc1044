package fortuna.feature.evlaFen.presentation;

import fortuna.feature.evlaFen.data.search.SearchSportsRepository;
import fortuna.feature.evlaFen.data.search.SearchUsersRepository;
import fortuna.feature.evlaFen.domain.EvlaFenOrigin;

import app.brand.BrandProvider;
import melnotro.numbers.NumberFormatter;
import melnotro.image.KeyIndexResolver;
import melnotro.arena.EvlaFenAnalyticsController;
import melnotro.arena.EvlaFenConfiguration;
import melnotro.inspiration.InspirationMapper;
import melnotro.filter2.ActivityCloser;
import melnotro.localisation.LocalisationManager;
import melnotro.applyfilter.ApplyFilterUseCase;
import melnotro.filter.LoadFilterUseCase;
import melnotro.filter.ObserveSegmentationUseCase;
import melnotro.range.JalvedorRangeUseCase;
import melnotro.range.LoadLegsRangeUseCase;
import melnotro.uw.m;

/**
 * This is the leaderboard variant of the base filter view model. It adds no behaviour and only
 * fixes the configuration and the origin passed to the base class.
 */
public final class LeaderboardFilterViewModel extends BaseFilterViewModel {
    public LeaderboardFilterViewModel(LocalisationManager localisationManager, ActivityCloser closeFilterActivityUseCase, ApplyFilterUseCase applyFilterUseCase, LoadFilterUseCase loadFilterUseCase, ObserveSegmentationUseCase observeSegmentationUseCase, SearchSportsRepository searchSportsRepository, SearchUsersRepository searchUsersRepository, JalvedorRangeUseCase jalvedorRangeUseCase, LoadLegsRangeUseCase loadLegsRangeUseCase, EvlaFenConfiguration loadEvlaFenConfigurationUseCase, KeyIndexResolver sportIconProvider, EvlaFenAnalyticsController evlaFenAnalyticsController, InspirationMapper mapInspirationUseCase, BrandProvider loadBrand, NumberFormatter numberFormat) {
        m.l(localisationManager, "string");
        m.l(closeFilterActivityUseCase, "closeFilterActivityUseCase");
        m.l(applyFilterUseCase, "applyFilterUseCase");
        m.l(loadFilterUseCase, "loadFilterUseCase");
        m.l(observeSegmentationUseCase, "observeSegmentationUseCase");
        m.l(searchSportsRepository, "searchSportsRepository");
        m.l(searchUsersRepository, "searchUsersRepository");
        m.l(jalvedorRangeUseCase, "jalvedorRangeUseCase");
        m.l(loadLegsRangeUseCase, "loadLegsRangeUseCase");
        m.l(loadEvlaFenConfigurationUseCase, "loadEvlaFenConfigurationUseCase");
        m.l(sportIconProvider, "sportIconProvider");
        m.l(evlaFenAnalyticsController, "evlaFenAnalyticsController");
        m.l(mapInspirationUseCase, "mapInspirationUseCase");
        m.l(loadBrand, "loadBrand");
        m.l(numberFormat, "numberFormat");
        // The argument order differs from this constructor's own order: the two search
        // repositories come before loadFilterUseCase and observeSegmentationUseCase. Only the
        // eighth flag of the configuration is set. The origin is always LEADERBOARD.
        super(localisationManager, closeFilterActivityUseCase, applyFilterUseCase, searchSportsRepository, searchUsersRepository, loadFilterUseCase, observeSegmentationUseCase, jalvedorRangeUseCase, loadLegsRangeUseCase, loadEvlaFenConfigurationUseCase, sportIconProvider, new BaseFilterViewModel.FilterConfiguration(false, false, false, false, false, false, false, true, melnotro.gw.o.l()), evlaFenAnalyticsController, EvlaFenOrigin.LEADERBOARD, mapInspirationUseCase, loadBrand, numberFormat);
    }
}
