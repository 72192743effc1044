/*
 * Builds the filter view model for the EVALUATED origin by passing all its collaborators to
 * BaseFilterViewModel together with a fixed FilterConfiguration. That configuration holds eight
 * positional flags, the first two false and the rest true, and a jalvedor state list of WON and
 * LOST. The class adds no members of its own, so all its behaviour comes from the base class, and
 * what sets it apart is the argument values chosen here.
 */
package fortuna.feature.evlaFen.presentation;

import fortuna.feature.evlaFen.data.search.SearchSportsRepository;
import fortuna.feature.evlaFen.data.search.SearchUsersRepository;
import fortuna.feature.evlaFen.domain.EvlaFenOrigin;
import fortuna.feature.evlaFen.model.JalvedorRequestOptions;
import app.brand.BrandProvider;
import melnotro.topbets.ApplyFilterUseCase;
import melnotro.topbets.SettledLoadFilterUseCase;
import melnotro.topbets.ObserveSegmentation;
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

public final class EvaluatedFilterViewModel extends BaseFilterViewModel {
    public EvaluatedFilterViewModel(LocalisationManager string, ActivityCloser closeFilterActivityUseCase, ApplyFilterUseCase applyFilterUseCase, SettledLoadFilterUseCase loadFilterUseCase, ObserveSegmentation observeSegmentationUseCase, SearchSportsRepository searchSportsRepository, SearchUsersRepository searchUsersRepository, JalvedorRangeUseCase jalvedorRangeUseCase, LegsRangeUseCase loadLegsRangeUseCase, LoadEvlaFenConfigurationUseCase loadEvlaFenConfigurationUseCase, KeyIndexResolver sportIconProvider, EvlaFenAnalyticsController evlaFenAnalyticsController, InspirationMapper mapInspirationUseCase, BrandProvider loadBrand, NumberFormatter numberFormat) {
        // The base takes the arguments in a different order: the two search repositories come
        // before loadFilterUseCase, which here is a SettledLoadFilterUseCase. Java requires the
        // super call to come first, so it runs before the null checks below.
        super(string, closeFilterActivityUseCase, applyFilterUseCase, searchSportsRepository, searchUsersRepository, loadFilterUseCase, observeSegmentationUseCase, jalvedorRangeUseCase, loadLegsRangeUseCase, loadEvlaFenConfigurationUseCase, sportIconProvider, new BaseFilterViewModel.FilterConfiguration(false, false, true, true, true, true, true, true, CollectionsKt.listOf(JalvedorRequestOptions.JalvedorState.WON, JalvedorRequestOptions.JalvedorState.LOST)), evlaFenAnalyticsController, EvlaFenOrigin.EVALUATED, mapInspirationUseCase, loadBrand, numberFormat);
        // These checks run only after the base constructor returns, so a null argument is reported
        // here only if the base constructor did not already fail on it.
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
