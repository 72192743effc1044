/*
 * Builds the request options for the current segmentation and lays them over the subclass
 * defaults. resolveOptions loads the segmentation through the held LoadSegmentation and hands it
 * to requestOptionsFor, which picks a per-type builder from the segmentation type. Each builder
 * calls defaultRequestOptions with a bitmask that says which arguments to fill from the
 * segmentation's filters or from defaultOptions(). That method hands the filled-in values to
 * buildRequestOptions, and mergeOptions then puts the result over defaultOptions(), where any null
 * field falls back to the default. The loader is the only state the class holds, and each call
 * reads the segmentation again.
 */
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
    /**
     * Source of the segmentation that resolveOptions reads on every call.
     */
    public final LoadSegmentation loadSegmentation;

    public SegmentationOptionsMapper(LoadSegmentation loadSegmentation) {
        Intrinsics.checkNotNullParameter(loadSegmentation, "loadSegmentation");
        this.loadSegmentation = loadSegmentation;
    }

    /* Each set bit in the mask replaces the matching argument with its default value. */
    public static JalvedorRequestOptions defaultRequestOptions(SegmentationOptionsMapper segmentationOptionsMapper, BaseSegmentationRepository.Segmentation segmentation, EvlaFenConfiguration.PlacementFilter placementFilter, Boolean fullySettled, JalvedorRequestOptions.OrderBy orderBy, Boolean uniqueUsers, JalvedorRequestOptions.MaximumSettlement maximumSettlement, JalvedorRequestOptions.JalvedorState jalvedorState, List ending, List searchResults, int mask, Object marker) {
        // A non-null marker is refused, so callers always pass null here.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: defaultRequestOptions-AiHEXwY");
        }
        // Mask bits are 1 placement filter, 2 fully settled, 4 order by, 8 unique users, 16
        // maximum settlement, 32 jalvedor state, 64 ending and 128 search results. Filter-backed
        // defaults come from the segmentation, and the rest come from defaultOptions().
        EvlaFenConfiguration.PlacementFilter placementFilterOrDefault = (mask & 1) != 0 ? segmentation.getFilters().getPlacementFilter() : placementFilter;
        // defaultOptions() is called again for each defaulted field, so these values come from
        // separate calls, not from one shared snapshot.
        Boolean fullySettledOrDefault = (mask & 2) != 0 ? segmentationOptionsMapper.defaultOptions().getFullySettled() : fullySettled;
        JalvedorRequestOptions.OrderBy orderByOrDefault = (mask & 4) != 0 ? segmentationOptionsMapper.defaultOptions().getOrderBy() : orderBy;
        Boolean uniqueUsersOrDefault = (mask & 8) != 0 ? segmentationOptionsMapper.defaultOptions().getUniqueUsers() : uniqueUsers;
        JalvedorRequestOptions.MaximumSettlement maximumSettlementOrDefault;
        if ((mask & 16) != 0) {
            // the default maximum settlement is read but not applied
            segmentationOptionsMapper.defaultOptions().getMaximumSettlement();
            // Leaving this null means that when resolveOptions merges, the maximum settlement from
            // defaultOptions() is kept, since mergeOptions only replaces base fields with non-null
            // values.
            maximumSettlementOrDefault = null;
        } else {
            maximumSettlementOrDefault = maximumSettlement;
        }
        return segmentationOptionsMapper.buildRequestOptions(segmentation, placementFilterOrDefault, fullySettledOrDefault, orderByOrDefault, uniqueUsersOrDefault, maximumSettlementOrDefault, (mask & 32) != 0 ? segmentation.getFilters().getSettlementStatus() : jalvedorState, (mask & 64) != 0 ? segmentation.getFilters().getLastLegStarts() : ending, (mask & 128) != 0 ? segmentation.getFilters().getSportsLeaguesAutocomplete() : searchResults);
    }

    public final JalvedorRequestOptions attractivityOptions(BaseSegmentationRepository.Segmentation segmentation) {
        // Mask 251 sets every bit except 4 (128+64+32+16+8+2+1), so ATTRACTIVITY is used as the
        // order and all other fields take their defaults.
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.ATTRACTIVITY, null, null, null, null, null, 251, null);
    }

    public final JalvedorRequestOptions buildRequestOptions(BaseSegmentationRepository.Segmentation segmentation, EvlaFenConfiguration.PlacementFilter placementFilter, Boolean fullySettled, JalvedorRequestOptions.OrderBy orderBy, Boolean uniqueUsers, JalvedorRequestOptions.MaximumSettlement maximumSettlement, JalvedorRequestOptions.JalvedorState jalvedorState, List<JalvedorRequestOptions.Ending> ending, List<SearchSportResult> searchResults) {
        Double totalOddsFrom;
        List userNames;
        // The lower odds bound comes from the start of the range, but the upper bound comes from
        // the separate getTotalOddMax value, not from the range's end.
        kotlin.ranges.ClosedFloatingPointRange totalOddsRange = segmentation.getFilters().getTotalOddRange();
        if (totalOddsRange != null) {
            totalOddsFrom = (Double) totalOddsRange.getStart();
        } else {
            totalOddsFrom = null;
        }
        Double totalOddsTo = segmentation.getFilters().getTotalOddMax();
        kotlin.ranges.ClosedFloatingPointRange legCountRange = segmentation.getFilters().getLegsRange();
        // The leg range start is stored as a double and truncated toward zero, so a start of 2.7
        // gives a minimum of 2.
        Integer legCountMin = legCountRange != null ? Integer.valueOf((int) ((Number) legCountRange.getStart()).doubleValue()) : null;
        Integer legCountMax = segmentation.getFilters().getLegsMax();
        List jalvedorTypes = segmentation.getFilters().getJalvedorTypes();
        // searchResults must be non-null and is walked three times, once for each of sport,
        // category and tournament, so it must be iterable more than once; results of any other
        // type are dropped.
        Iterable<SearchSportResult> iterable = searchResults;
        Iterator it = iterable.iterator();
        ArrayList sportResults = new ArrayList();
        while (it.hasNext()) {
            Object result = it.next();
            if (((SearchSportResult) result).getType() == SearchType.SPORT) {
                sportResults.add(result);
            }
        }
        // Each kept result becomes the string form of its id, in input order, and an empty input
        // gives an empty list, not null.
        ArrayList sportIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(sportResults, 10));
        Iterator it2 = sportResults.iterator();
        while (it2.hasNext()) {
            sportIds.add(String.valueOf(((SearchSportResult) it2.next()).getId()));
        }
        Iterator it3 = iterable.iterator();
        ArrayList categoryResults = new ArrayList();
        while (it3.hasNext()) {
            Object result = it3.next();
            if (((SearchSportResult) result).getType() == SearchType.CATEGORY) {
                categoryResults.add(result);
            }
        }
        ArrayList categoryIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(categoryResults, 10));
        Iterator it4 = categoryResults.iterator();
        while (it4.hasNext()) {
            categoryIds.add(String.valueOf(((SearchSportResult) it4.next()).getId()));
        }
        Iterator it5 = iterable.iterator();
        ArrayList tournamentResults = new ArrayList();
        while (it5.hasNext()) {
            Object result = it5.next();
            if (((SearchSportResult) result).getType() == SearchType.TOURNAMENT) {
                tournamentResults.add(result);
            }
        }
        ArrayList tournamentIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(tournamentResults, 10));
        Iterator it6 = tournamentResults.iterator();
        while (it6.hasNext()) {
            tournamentIds.add(String.valueOf(((SearchSportResult) it6.next()).getId()));
        }
        // Unlike the ID lists, an empty user name list is turned into null, so in mergeOptions the
        // base's user names apply for it, while empty sport, category or tournament lists still
        // replace the base's lists.
        List usernameFilter = segmentation.getFilters().getUsernameFilter();
        // an empty user name list means no user filter
        if (!usernameFilter.isEmpty()) {
            userNames = usernameFilter;
        } else {
            userNames = null;
        }
        // The time span is the value of the segmentation's time span filter, and the final
        // constructor argument is always passed as null.
        return new JalvedorRequestOptions(placementFilter, fullySettled, orderBy, jalvedorState, ending, totalOddsFrom, totalOddsTo, legCountMin, legCountMax, maximumSettlement, jalvedorTypes, uniqueUsers, sportIds, categoryIds, tournamentIds, userNames, segmentation.getFilters().getTimeSpan().getValue(), null);
    }

    public final JalvedorRequestOptions jalvedorInspirationsOptions(BaseSegmentationRepository.Segmentation segmentation) {
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.JALVEDOR_INSPIRATIONS, null, null, null, null, null, 251, null);
    }

    /**
     * Each field comes from overrides unless it is null there, in which case base supplies it; for
     * example, an empty ending list in overrides still wins over a non-empty base list.
     */
    public final JalvedorRequestOptions mergeOptions(JalvedorRequestOptions base, JalvedorRequestOptions overrides) {
        EvlaFenConfiguration.PlacementFilter placementFilter = overrides.getPlacementFilter();
        if (placementFilter == null) {
            placementFilter = base.getPlacementFilter();
        }
        Boolean fullySettled = overrides.getFullySettled();
        if (fullySettled == null) {
            fullySettled = base.getFullySettled();
        }
        JalvedorRequestOptions.OrderBy orderBy = overrides.getOrderBy();
        if (orderBy == null) {
            orderBy = base.getOrderBy();
        }
        Boolean uniqueUsers = overrides.getUniqueUsers();
        if (uniqueUsers == null) {
            uniqueUsers = base.getUniqueUsers();
        }
        JalvedorRequestOptions.JalvedorState jalvedorState = overrides.getJalvedorState();
        if (jalvedorState == null) {
            jalvedorState = base.getJalvedorState();
        }
        List<JalvedorRequestOptions.Ending> ending = overrides.getEnding();
        if (ending == null) {
            ending = base.getEnding();
        }
        JalvedorRequestOptions.MaximumSettlement maximumSettlement = overrides.getMaximumSettlement();
        if (maximumSettlement == null) {
            maximumSettlement = base.getMaximumSettlement();
        }
        Double totalOddsFrom = overrides.getTotalOddsFrom();
        if (totalOddsFrom == null) {
            totalOddsFrom = base.getTotalOddsFrom();
        }
        Double totalOddsTo = overrides.getTotalOddsTo();
        if (totalOddsTo == null) {
            totalOddsTo = base.getTotalOddsTo();
        }
        Integer legCountMin = overrides.getLegCountMin();
        if (legCountMin == null) {
            legCountMin = base.getLegCountMin();
        }
        Integer legCountMax = overrides.getLegCountMax();
        if (legCountMax == null) {
            legCountMax = base.getLegCountMax();
        }
        List<String> jalvedorTypes = overrides.getJalvedorType();
        if (jalvedorTypes == null) {
            jalvedorTypes = base.getJalvedorType();
        }
        List<String> sportId = overrides.getSportId();
        if (sportId == null) {
            sportId = base.getSportId();
        }
        List<String> categoryId = overrides.getCategoryId();
        if (categoryId == null) {
            categoryId = base.getCategoryId();
        }
        List<String> tournamentId = overrides.getTournamentId();
        if (tournamentId == null) {
            tournamentId = base.getTournamentId();
        }
        List<String> userName = overrides.getUserName();
        if (userName == null) {
            userName = base.getUserName();
        }
        String timeSpan = overrides.getTimeSpan();
        if (timeSpan == null) {
            timeSpan = base.getTimeSpan();
        }
        // Maximum settlement follows the same second-wins rule as the other fields.
        return new JalvedorRequestOptions(placementFilter, fullySettled, orderBy, jalvedorState, ending, totalOddsFrom, totalOddsTo, legCountMin, legCountMax, maximumSettlement, jalvedorTypes, uniqueUsers, sportId, categoryId, tournamentId, userName, timeSpan, null);
    }

    public final JalvedorRequestOptions oddsOptions(BaseSegmentationRepository.Segmentation segmentation) {
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.ODDS, null, null, null, null, null, 251, null);
    }

    public final JalvedorRequestOptions stakeOptions(BaseSegmentationRepository.Segmentation segmentation) {
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.STAKE, null, null, null, null, null, 251, null);
    }

    public final JalvedorRequestOptions topBettorsOptions(BaseSegmentationRepository.Segmentation segmentation) {
        // Mask 243 clears bits 4 and 8 (128+64+32+16+2+1), so both the USER_IPS order and
        // uniqueUsers set to TRUE are kept, and the other fields take defaults.
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.USER_IPS, Boolean.TRUE, null, null, null, null, 243, null);
    }

    public final JalvedorRequestOptions winningsOptions(BaseSegmentationRepository.Segmentation segmentation) {
        return defaultRequestOptions(this, segmentation, null, null, JalvedorRequestOptions.OrderBy.WINNINGS, null, null, null, null, null, 251, null);
    }

    public abstract JalvedorRequestOptions defaultOptions();

    /**
     * Picks the builder from the segmentation type, and each type gives a fixed order that the
     * later merge keeps over the default order.
     */
    public final JalvedorRequestOptions requestOptionsFor(BaseSegmentationRepository.Segmentation segmentation) {
        JalvedorRequestOptions options;
        BaseSegmentationRepository.SegmentationType type = segmentation.getType();
        if (type == null) {
            // With no type, mask 255 defaults every argument, so the order, fully settled and
            // unique users values also come from defaultOptions().
            return defaultRequestOptions(this, segmentation, null, null, null, null, null, null, null, null, 255, null);
        }
        switch (type) {
            case ATTRACTIVITY:
                options = attractivityOptions(segmentation);
                break;
            case STAKE:
                options = stakeOptions(segmentation);
                break;
            case ODDS:
                options = oddsOptions(segmentation);
                break;
            case JALVEDOR_INSPIRATIONS:
                options = jalvedorInspirationsOptions(segmentation);
                break;
            case TOP_BETTORS:
                options = topBettorsOptions(segmentation);
                break;
            case WINNINGS:
                options = winningsOptions(segmentation);
                break;
            default:
                // Reached for any type not handled above, which makes the call fail instead of
                // returning options.
                throw new NoWhenBranchMatchedException();
        }
        return options;
    }

    /**
     * When no segmentation is stored, defaultOptions() is returned unchanged; otherwise the
     * segmentation's options are merged over it, so its non-null fields win.
     */
    public final JalvedorRequestOptions resolveOptions() {
        JalvedorRequestOptions segmentationOptions;
        JalvedorRequestOptions defaultOptions = defaultOptions();
        BaseSegmentationRepository.Segmentation segmentation = this.loadSegmentation.load();
        if (segmentation != null) {
            segmentationOptions = requestOptionsFor(segmentation);
        } else {
            segmentationOptions = null;
        }
        if (segmentationOptions != null) {
            defaultOptions = mergeOptions(defaultOptions, segmentationOptions);
        }
        return defaultOptions;
    }
}
