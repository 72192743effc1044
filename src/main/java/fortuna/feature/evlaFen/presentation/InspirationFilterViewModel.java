/*
 * Builds the filter view model for the INSPIRATION_SCREEN origin by passing its collaborators to
 * BaseFilterViewModel with a fixed FilterConfiguration. All eight positional flags are true here,
 * and the jalvedor state list is UNPLAYED, WINNING and LOSING. The class declares nothing beyond
 * its constructor, so its behaviour comes from the base class.
 */
package fortuna.feature.evlaFen.presentation;

import fortuna.feature.evlaFen.data.search.SearchSportsRepository;
import fortuna.feature.evlaFen.data.search.SearchUsersRepository;
import fortuna.feature.evlaFen.domain.EvlaFenOrigin;
import fortuna.feature.evlaFen.model.JalvedorRequestOptions;
import app.brand.BrandProvider;
import melnotro.usecase.ApplyFilterUseCase;
import melnotro.usecase.InspirationLoadFilterUseCase;
import melnotro.usecase.ObserveSegmentationUseCase;
import melnotro.filter2.ActivityCloser;
import kotlin.collections.CollectionsKt;
import melnotro.image.KeyIndexResolver;
import melnotro.inspirations.InspirationMapper;
import kotlin.jvm.internal.Intrinsics;
import melnotro.localisation.LocalisationManager;
import melnotro.numbers.NumberFormatter;
import melnotro.ranges.JalvedorRangeUseCase;
import melnotro.ranges.LegsRangeUseCase;
import melnotro.dv.LoadEvlaFenConfigurationUseCase;
import melnotro.dv.EvlaFenAnalyticsController;

public final class InspirationFilterViewModel extends BaseFilterViewModel {
    public InspirationFilterViewModel(LocalisationManager string, ActivityCloser closeFilterActivityUseCase, ApplyFilterUseCase applyFilterUseCase, InspirationLoadFilterUseCase loadFilterUseCase, ObserveSegmentationUseCase observeSegmentationUseCase, SearchSportsRepository searchSportsRepository, SearchUsersRepository searchUsersRepository, JalvedorRangeUseCase jalvedorRangeUseCase, LegsRangeUseCase loadLegsRangeUseCase, LoadEvlaFenConfigurationUseCase loadEvlaFenConfigurationUseCase, KeyIndexResolver sportIconProvider, EvlaFenAnalyticsController evlaFenAnalyticsController, InspirationMapper mapInspirationUseCase, BrandProvider loadBrand, NumberFormatter numberFormat) {
        // Compared with EvaluatedFilterViewModel, the first two flags are true instead of false,
        // the state list and origin differ, and the loader passed on is an
        // InspirationLoadFilterUseCase. The use-case types come from melnotro.usecase rather than
        // melnotro.topbets, and the search repositories again go to the base ahead of
        // loadFilterUseCase.
        super(string, closeFilterActivityUseCase, applyFilterUseCase, searchSportsRepository, searchUsersRepository, loadFilterUseCase, observeSegmentationUseCase, jalvedorRangeUseCase, loadLegsRangeUseCase, loadEvlaFenConfigurationUseCase, sportIconProvider, new BaseFilterViewModel.FilterConfiguration(true, true, true, true, true, true, true, true, CollectionsKt.listOf(JalvedorRequestOptions.JalvedorState.UNPLAYED, JalvedorRequestOptions.JalvedorState.WINNING, JalvedorRequestOptions.JalvedorState.LOSING)), evlaFenAnalyticsController, EvlaFenOrigin.INSPIRATION_SCREEN, mapInspirationUseCase, loadBrand, numberFormat);
        // Java runs the super call first, so these null checks happen only after the base
        // constructor has already received every argument.
        Intrinsics.checkNotNullParameter(string, "string");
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
        Intrinsics.checkNotNullParameter(numberFormat, "numberFormat");
    }
}
