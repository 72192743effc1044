/*
 * Configures the shared filter view model for one origin: it takes the same collaborators as its
 * base class, forwards them unchanged, and adds a fixed filter configuration and the LEADERBOARD
 * origin. It holds no state or behaviour of its own, so everything else comes from
 * BaseFilterViewModel.
 */
package fortuna.feature.evlaFen.presentation;

import fortuna.feature.evlaFen.data.search.SearchSportsRepository;
import fortuna.feature.evlaFen.data.search.SearchUsersRepository;
import fortuna.feature.evlaFen.domain.EvlaFenOrigin;

import app.brand.BrandProvider;
import melnotro.numbers.NumberFormatter;
import melnotro.image.KeyIndexResolver;
import melnotro.dv.EvlaFenAnalyticsController;
import melnotro.dv.LoadEvlaFenConfigurationUseCase;
import melnotro.inspirations.InspirationMapper;
import melnotro.filter2.ActivityCloser;
import melnotro.localisation.LocalisationManager;
import melnotro.topbettors.TopBettorsApplyFilterUseCase;
import melnotro.topbettors.TopBettorsLoadFilterUseCase;
import melnotro.segmentation.ObserveSegmentationUseCase;
import melnotro.ranges.JalvedorRangeUseCase;
import melnotro.ranges.LegsRangeUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardFilterViewModel extends BaseFilterViewModel {
    /**
     * Each collaborator is passed straight to the base constructor; none is kept in a field here.
     */
    public LeaderboardFilterViewModel(LocalisationManager localisationManager, ActivityCloser closeFilterActivityUseCase, TopBettorsApplyFilterUseCase applyFilterUseCase, TopBettorsLoadFilterUseCase loadFilterUseCase, ObserveSegmentationUseCase observeSegmentationUseCase, SearchSportsRepository searchSportsRepository, SearchUsersRepository searchUsersRepository, JalvedorRangeUseCase jalvedorRangeUseCase, LegsRangeUseCase loadLegsRangeUseCase, LoadEvlaFenConfigurationUseCase loadEvlaFenConfigurationUseCase, KeyIndexResolver sportIconProvider, EvlaFenAnalyticsController evlaFenAnalyticsController, InspirationMapper mapInspirationUseCase, BrandProvider loadBrand, NumberFormatter numberFormat) {
        // The super call reorders arguments: loadFilterUseCase moves after searchUsersRepository,
        // and the configuration is inserted after sportIconProvider, so a change to either
        // signature must keep these positions aligned. The configuration is seven false flags,
        // then one true flag, then an empty list, fixed for every instance of this class.
        super(localisationManager, closeFilterActivityUseCase, applyFilterUseCase, searchSportsRepository, searchUsersRepository, loadFilterUseCase, observeSegmentationUseCase, jalvedorRangeUseCase, loadLegsRangeUseCase, loadEvlaFenConfigurationUseCase, sportIconProvider, new BaseFilterViewModel.FilterConfiguration(false, false, false, false, false, false, false, true, kotlin.collections.CollectionsKt.emptyList()), evlaFenAnalyticsController, EvlaFenOrigin.LEADERBOARD, mapInspirationUseCase, loadBrand, numberFormat);
        // These checks run only after super returns, as Java requires the super call first, so a
        // null argument reaches the base constructor before it is reported here; the name reported
        // for localisationManager is string.
        Intrinsics.checkNotNullParameter(localisationManager, "string");
        Intrinsics.checkNotNullParameter(closeFilterActivityUseCase, "closeFilterActivityUseCase");
        Intrinsics.checkNotNullParameter(applyFilterUseCase, "applyFilterUseCase");
        Intrinsics.checkNotNullParameter(loadFilterUseCase, "loadFilterUseCase");
        Intrinsics.checkNotNullParameter(observeSegmentationUseCase, "observeSegmentationUseCase");
        Intrinsics.checkNotNullParameter(searchSportsRepository, "searchSportsRepository");
        Intrinsics.checkNotNullParameter(searchUsersRepository, "searchUsersRepository");
        Intrinsics.checkNotNullParameter(jalvedorRangeUseCase, "jalvedorRangeUseCase");
        Intrinsics.checkNotNullParameter(loadLegsRangeUseCase, "loadLegsRangeUseCase");
        Intrinsics.checkNotNullParameter(loadEvlaFenConfigurationUseCase, "loadEvlaFenConfigurationUseCase");
        Intrinsics.checkNotNullParameter(sportIconProvider, "sportIconProvider");
        Intrinsics.checkNotNullParameter(evlaFenAnalyticsController, "evlaFenAnalyticsController");
        Intrinsics.checkNotNullParameter(mapInspirationUseCase, "mapInspirationUseCase");
        Intrinsics.checkNotNullParameter(loadBrand, "loadBrand");
        // A failing check throws, so construction never completes with a null collaborator.
        Intrinsics.checkNotNullParameter(numberFormat, "numberFormat");
    }
}
