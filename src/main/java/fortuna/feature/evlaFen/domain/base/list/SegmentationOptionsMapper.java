package fortuna.feature.evlaFen.domain.base.list;

import fortuna.feature.evlaFen.model.JalvedorRequestOptions;
import fortuna.feature.evlaFen.model.SearchType;
import fortuna.feature.evlaFen.model.EvlaFenConfiguration;

import kotlin.collections.CollectionsKt;
import melnotro.results.SearchSportResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Turns a stored segmentation into JalvedorRequestOptions. Subclasses supply defaultOptions(), and
 * resolveOptions lays the segmentation's filter values over those defaults.
 */
public abstract class SegmentationOptionsMapper {
    public final LoadSegmentation loadSegmentation;

    public SegmentationOptionsMapper(LoadSegmentation loadSegmentation) {
        Intrinsics.checkNotNullParameter(loadSegmentation, "loadSegmentation");
        this.loadSegmentation = loadSegmentation;
    }

    /* Each set bit in the mask replaces the matching argument with its default value. */
    public static JalvedorRequestOptions defaultRequestOptions(SegmentationOptionsMapper segmentationOptionsMapper, BaseSegmentationRepository.Segmentation segmentation, EvlaFenConfiguration.PlacementFilter placementFilter, Boolean bool, JalvedorRequestOptions.OrderBy orderBy, Boolean bool2, JalvedorRequestOptions.MaximumSettlement maximumSettlement, JalvedorRequestOptions.JalvedorState jalvedorState, List list, List list2, int i, Object obj) {
        // Any non-null trailing argument is rejected. Every caller in this class passes null.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: defaultRequestOptions-AiHEXwY");
        }
        // Mask bits are 1 placement filter, 2 fully settled, 4 order by, 8 unique users, 16
        // maximum settlement, 32 jalvedor state, 64 ending and 128 search results. Filter-backed
        // defaults come from the segmentation, and the rest come from defaultOptions().
        EvlaFenConfiguration.PlacementFilter placementFilter2 = (i & 1) != 0 ? segmentation.getFilters().getPlacementFilter() : placementFilter;
        Boolean bool3 = (i & 2) != 0 ? segmentationOptionsMapper.defaultOptions().getFullySettled() : bool;
        JalvedorRequestOptions.OrderBy orderBy2 = (i & 4) != 0 ? segmentationOptionsMapper.defaultOptions().getOrderBy() : orderBy;
        Boolean bool4 = (i & 8) != 0 ? segmentationOptionsMapper.defaultOptions().getUniqueUsers() : bool2;
        JalvedorRequestOptions.MaximumSettlement maximumSettlement2;
        if ((i & 16) != 0) {
            // the default maximum settlement is read but not applied
            segmentationOptionsMapper.defaultOptions().getMaximumSettlement();
            maximumSettlement2 = null;
        } else {
            maximumSettlement2 = maximumSettlement;
        }
        return segmentationOptionsMapper.buildRequestOptions(segmentation, placementFilter2, bool3, orderBy2, bool4, maximumSettlement2, (i & 32) != 0 ? segmentation.getFilters().getSettlementStatus() : jalvedorState, (i & 64) != 0 ? segmentation.getFilters().getLastLegStarts() : list, (i & 128) != 0 ? segmentation.getFilters().getSportsLeaguesAutocomplete() : list2);
    }

    /**
     * Mask 251 is 255 without bit 4, so only the ordering is given and every other value takes its
     * default.
     */
    public final JalvedorRequestOptions attractivityOptions(BaseSegmentationRepository.Segmentation segmentation) {
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.ATTRACTIVITY, null, null, null, null, null, 251, null);
    }

    public final JalvedorRequestOptions buildRequestOptions(BaseSegmentationRepository.Segmentation segmentation, EvlaFenConfiguration.PlacementFilter placementFilter, Boolean bool, JalvedorRequestOptions.OrderBy orderBy, Boolean bool2, JalvedorRequestOptions.MaximumSettlement maximumSettlement, JalvedorRequestOptions.JalvedorState jalvedorState, List<JalvedorRequestOptions.Ending> list, List<SearchSportResult> list2) {
        Double totalOddsFrom;
        List userNames;
        // The from bound is read from the range object, while the to bound comes from
        // getTotalOddsTo. With no range, from stays null.
        kotlin.ranges.ClosedFloatingPointRange totalOddsRange = segmentation.getFilters().getTotalOddRange();
        if (totalOddsRange != null) {
            totalOddsFrom = (Double) totalOddsRange.getStart();
        } else {
            totalOddsFrom = null;
        }
        Double totalOddsTo = segmentation.getFilters().getTotalOddMax();
        kotlin.ranges.ClosedFloatingPointRange legCountRange = segmentation.getFilters().getLegsRange();
        // The range value is narrowed to int by truncation, so 2.9 becomes a minimum leg count of
        // 2.
        Integer legCountMin = legCountRange != null ? Integer.valueOf((int) ((Number) legCountRange.getStart()).doubleValue()) : null;
        Integer legCountMax = segmentation.getFilters().getLegsMax();
        List jalvedorTypes = segmentation.getFilters().getJalvedorTypes();
        // The search results are walked three times, once per search type, and input order is
        // kept. Results of any other type are dropped. An empty input gives empty id lists rather
        // than null, and those still override in mergeOptions.
        Iterable<SearchSportResult> iterable = list2;
        Iterator it = iterable.iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            Object next = it.next();
            if (((SearchSportResult) next).getType() == SearchType.SPORT) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(String.valueOf(((SearchSportResult) it2.next()).getId()));
        }
        Iterator it3 = iterable.iterator();
        ArrayList arrayList3 = new ArrayList();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            if (((SearchSportResult) next2).getType() == SearchType.CATEGORY) {
                arrayList3.add(next2);
            }
        }
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
        Iterator it4 = arrayList3.iterator();
        while (it4.hasNext()) {
            arrayList4.add(String.valueOf(((SearchSportResult) it4.next()).getId()));
        }
        Iterator it5 = iterable.iterator();
        ArrayList arrayList5 = new ArrayList();
        while (it5.hasNext()) {
            Object next3 = it5.next();
            if (((SearchSportResult) next3).getType() == SearchType.TOURNAMENT) {
                arrayList5.add(next3);
            }
        }
        ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList5, 10));
        Iterator it6 = arrayList5.iterator();
        while (it6.hasNext()) {
            arrayList6.add(String.valueOf(((SearchSportResult) it6.next()).getId()));
        }
        List m = segmentation.getFilters().getUsernameFilter();
        // an empty user name list means no user filter
        if (!m.isEmpty()) {
            userNames = m;
        } else {
            userNames = null;
        }
        // The time span is read without a null check, so the filters must carry one.
        return new JalvedorRequestOptions(placementFilter, bool, orderBy, jalvedorState, list, totalOddsFrom, totalOddsTo, legCountMin, legCountMax, maximumSettlement, jalvedorTypes, bool2, arrayList2, arrayList4, arrayList6, userNames, segmentation.getFilters().getTimeSpan().getValue(), null);
    }

    public final JalvedorRequestOptions jalvedorInspirationsOptions(BaseSegmentationRepository.Segmentation segmentation) {
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.JALVEDOR_INSPIRATIONS, null, null, null, null, null, 251, null);
    }

    /**
     * For each field, the second argument wins when it is non-null and the first fills the gaps.
     * Empty lists are non-null and therefore override.
     */
    public final JalvedorRequestOptions mergeOptions(JalvedorRequestOptions jalvedorRequestOptions, JalvedorRequestOptions jalvedorRequestOptions2) {
        EvlaFenConfiguration.PlacementFilter placementFilter = jalvedorRequestOptions2.getPlacementFilter();
        if (placementFilter == null) {
            placementFilter = jalvedorRequestOptions.getPlacementFilter();
        }
        EvlaFenConfiguration.PlacementFilter placementFilter2 = placementFilter;
        Boolean fullySettled = jalvedorRequestOptions2.getFullySettled();
        if (fullySettled == null) {
            fullySettled = jalvedorRequestOptions.getFullySettled();
        }
        Boolean bool = fullySettled;
        JalvedorRequestOptions.OrderBy orderBy = jalvedorRequestOptions2.getOrderBy();
        if (orderBy == null) {
            orderBy = jalvedorRequestOptions.getOrderBy();
        }
        JalvedorRequestOptions.OrderBy orderBy2 = orderBy;
        Boolean uniqueUsers = jalvedorRequestOptions2.getUniqueUsers();
        if (uniqueUsers == null) {
            uniqueUsers = jalvedorRequestOptions.getUniqueUsers();
        }
        Boolean bool2 = uniqueUsers;
        JalvedorRequestOptions.JalvedorState jalvedorState = jalvedorRequestOptions2.getJalvedorState();
        if (jalvedorState == null) {
            jalvedorState = jalvedorRequestOptions.getJalvedorState();
        }
        JalvedorRequestOptions.JalvedorState jalvedorState2 = jalvedorState;
        List<JalvedorRequestOptions.Ending> ending = jalvedorRequestOptions2.getEnding();
        if (ending == null) {
            ending = jalvedorRequestOptions.getEnding();
        }
        JalvedorRequestOptions.MaximumSettlement maximumSettlement = jalvedorRequestOptions2.getMaximumSettlement();
        if (maximumSettlement == null) {
            maximumSettlement = jalvedorRequestOptions.getMaximumSettlement();
        }
        Double totalOddsFrom = jalvedorRequestOptions2.getTotalOddsFrom();
        if (totalOddsFrom == null) {
            totalOddsFrom = jalvedorRequestOptions.getTotalOddsFrom();
        }
        Double d = totalOddsFrom;
        Double totalOddsTo = jalvedorRequestOptions2.getTotalOddsTo();
        if (totalOddsTo == null) {
            totalOddsTo = jalvedorRequestOptions.getTotalOddsTo();
        }
        Double d2 = totalOddsTo;
        Integer legCountMin = jalvedorRequestOptions2.getLegCountMin();
        if (legCountMin == null) {
            legCountMin = jalvedorRequestOptions.getLegCountMin();
        }
        Integer num = legCountMin;
        Integer legCountMax = jalvedorRequestOptions2.getLegCountMax();
        if (legCountMax == null) {
            legCountMax = jalvedorRequestOptions.getLegCountMax();
        }
        Integer num2 = legCountMax;
        List<String> jalvedorTypes = jalvedorRequestOptions2.getJalvedorType();
        if (jalvedorTypes == null) {
            jalvedorTypes = jalvedorRequestOptions.getJalvedorType();
        }
        List<String> list = jalvedorTypes;
        List<String> sportId = jalvedorRequestOptions2.getSportId();
        if (sportId == null) {
            sportId = jalvedorRequestOptions.getSportId();
        }
        List<String> list2 = sportId;
        List<String> categoryId = jalvedorRequestOptions2.getCategoryId();
        if (categoryId == null) {
            categoryId = jalvedorRequestOptions.getCategoryId();
        }
        List<String> list3 = categoryId;
        List<String> tournamentId = jalvedorRequestOptions2.getTournamentId();
        if (tournamentId == null) {
            tournamentId = jalvedorRequestOptions.getTournamentId();
        }
        List<String> list4 = tournamentId;
        List<String> userName = jalvedorRequestOptions2.getUserName();
        if (userName == null) {
            userName = jalvedorRequestOptions.getUserName();
        }
        List<String> list5 = userName;
        String timeSpan = jalvedorRequestOptions2.getTimeSpan();
        if (timeSpan == null) {
            timeSpan = jalvedorRequestOptions.getTimeSpan();
        }
        // Maximum settlement follows the same second-wins rule as the other fields.
        return new JalvedorRequestOptions(placementFilter2, bool, orderBy2, jalvedorState2, ending, d, d2, num, num2, maximumSettlement, list, bool2, list2, list3, list4, list5, timeSpan, null);
    }

    public final JalvedorRequestOptions oddsOptions(BaseSegmentationRepository.Segmentation segmentation) {
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.ODDS, null, null, null, null, null, 251, null);
    }

    public final JalvedorRequestOptions stakeOptions(BaseSegmentationRepository.Segmentation segmentation) {
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.STAKE, null, null, null, null, null, 251, null);
    }

    public final JalvedorRequestOptions topBettorsOptions(BaseSegmentationRepository.Segmentation segmentation) {
        // Mask 243 also clears bit 8, so unique users is forced to TRUE instead of taking the
        // default.
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.USER_IPS, Boolean.TRUE, null, null, null, null, 243, null);
    }

    public final JalvedorRequestOptions winningsOptions(BaseSegmentationRepository.Segmentation segmentation) {
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.WINNINGS, null, null, null, null, null, 251, null);
    }

    public abstract JalvedorRequestOptions defaultOptions();

    /**
     * Each known type fixes only the ordering, plus unique users for top bettors. A type with no
     * case here throws NoWhenBranchMatchedException.
     */
    public final JalvedorRequestOptions requestOptionsFor(BaseSegmentationRepository.Segmentation segmentation) {
        JalvedorRequestOptions defaultRequestOptions;
        BaseSegmentationRepository.SegmentationType type = segmentation.getType();
        if (type == null) {
            // With no type, every value comes from defaults, including the ordering from
            // defaultOptions().
            return defaultRequestOptions(this, segmentation, null, null, null, null, null, null, null, null, 255, null);
        }
        switch (type) {
            case ATTRACTIVITY:
                defaultRequestOptions = attractivityOptions(segmentation);
                break;
            case STAKE:
                defaultRequestOptions = stakeOptions(segmentation);
                break;
            case ODDS:
                defaultRequestOptions = oddsOptions(segmentation);
                break;
            case JALVEDOR_INSPIRATIONS:
                defaultRequestOptions = jalvedorInspirationsOptions(segmentation);
                break;
            case TOP_BETTORS:
                defaultRequestOptions = topBettorsOptions(segmentation);
                break;
            case WINNINGS:
                defaultRequestOptions = winningsOptions(segmentation);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return defaultRequestOptions;
    }

    /**
     * Defaults form the base layer, and segmentation-derived options override any field they set.
     * With nothing loaded, defaultOptions() is returned unchanged.
     */
    public final JalvedorRequestOptions resolveOptions() {
        JalvedorRequestOptions jalvedorRequestOptions;
        JalvedorRequestOptions defaultOptions = defaultOptions();
        BaseSegmentationRepository.Segmentation load = this.loadSegmentation.load();
        if (load != null) {
            jalvedorRequestOptions = requestOptionsFor(load);
        } else {
            jalvedorRequestOptions = null;
        }
        if (jalvedorRequestOptions != null) {
            defaultOptions = mergeOptions(defaultOptions, jalvedorRequestOptions);
        }
        return defaultOptions;
    }
}
