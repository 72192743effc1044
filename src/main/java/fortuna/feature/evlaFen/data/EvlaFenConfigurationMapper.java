package fortuna.feature.evlaFen.data;

import fortuna.core.config.data.CmsEvlaFenConfigurationDto;
import fortuna.core.config.data.EvlaFenConfigurationDto;
import fortuna.feature.evlaFen.model.Jalvedor;
import fortuna.feature.evlaFen.model.SearchType;
import fortuna.feature.evlaFen.model.EvlaFenConfiguration;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class EvlaFenConfigurationMapper {
    public static final int $stable = 0;

    public static final Companion Companion = new Companion();
    /**
     * Same value as the literal 5 that the overview mapping uses for each top-list count when that
     * count is absent.
     */
    public static final int DEFAULT_COUNT = 5;
    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Inverse of the private PlacementFilterDto overload below. A constant not listed here throws
     * NoWhenBranchMatchedException. A null argument makes the enum switch throw
     * NullPointerException.
     */
    public final EvlaFenConfigurationDto.PlacementFilterDto toData$feature_ticket_arena_release(
        EvlaFenConfiguration.PlacementFilter placementFilter
    ) {
        switch (placementFilter) {
            case HOUR:
                return EvlaFenConfigurationDto.PlacementFilterDto.HOUR;
            case HOURS_12:
                return EvlaFenConfigurationDto.PlacementFilterDto.HOURS_12;
            case DAY:
                return EvlaFenConfigurationDto.PlacementFilterDto.DAY;
            case WEEK:
                return EvlaFenConfigurationDto.PlacementFilterDto.WEEK;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Endpoints pass through unchanged. Every DTO-derived field falls back to a default when the
     * DTO, a nested object or the field is null, so a null dto and a null cmsConfig still give a
     * complete, disabled configuration.
     */
    public final EvlaFenConfiguration toDomain(
        boolean enabled,
        EvlaFenConfigurationDto dto,
        CmsEvlaFenConfigurationDto cmsConfig,
        String endpoint,
        String topEndpoint,
        String searchSportsEndpoint,
        String searchUsersEndpoint
    ) {
        // The caller's flag alone is not enough. For example, enabled=true with dto=null gives
        // isEnabled=false.
        boolean isEnabled = enabled && dto != null;
        EvlaFenConfiguration.PlacementFilter placementFilter =
            dto != null && dto.getPlacementFilter() != null
                ? toDomain(dto.getPlacementFilter())
                : EvlaFenConfiguration.PlacementFilter.DAY;
        // A missing flag means flags are hidden.
        boolean shouldShowFlags =
            dto != null && dto.getShouldShowFlags() != null ? dto.getShouldShowFlags().booleanValue() : false;
        // A null DTO overview is passed through on purpose, and the overview overload turns it
        // into all-visible lists of five.
        EvlaFenConfiguration.OverviewConfiguration overview =
            toDomain(dto != null ? dto.getOverview() : null);
        int betsPerPage = dto != null && dto.getBetsPerPage() != null ? dto.getBetsPerPage().intValue() : 10;
        // Each link of the chain is null-checked. A missing segmentation or a missing max both
        // give 0 before it is wrapped by Percent.of.
        int percentMax =
            EvlaFenConfiguration.Percent.of(
                dto != null && dto.getSegmentation() != null && dto.getSegmentation().getSettlementPercMax() != null
                    ? dto.getSegmentation().getSettlementPercMax().intValue()
                    : 0
            );
        Iterable suggestedMarketDtos;
        if (cmsConfig != null) {
            suggestedMarketDtos = cmsConfig.getSuggestedMarkets();
        } else {
            suggestedMarketDtos = null;
        }

        // With no CMS config or no market list, the result is an empty list instead of a
        // NullPointerException in the loop.
        Iterable iterable = suggestedMarketDtos == null ? CollectionsKt.emptyList() : suggestedMarketDtos;

        // collectionSizeOrDefault uses the real size for a Collection and 10 for any other
        // Iterable, so the list is presized.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        for (Object element : iterable) {
            CmsEvlaFenConfigurationDto.SuggestedMarketDto it = (CmsEvlaFenConfigurationDto.SuggestedMarketDto) element;
            // Each market goes through the overload that replaces an unknown type with CATEGORY,
            // so one bad entry does not stop the rest from being mapped.
            EvlaFenConfiguration.SuggestedMarket market = toDomain(it);
            destination.add(market);
        }

        List<EvlaFenConfiguration.SuggestedMarket> suggestedMarkets = (List)destination;
        Iterable jalvedorTypes = dto != null ? dto.getJalvedorTypes() : null;
        // As with markets, absent jalvedor types give an empty result rather than a failure.
        Iterable iterable2 = jalvedorTypes == null ? CollectionsKt.emptyList() : jalvedorTypes;

        // The variable is reused, but suggestedMarkets already holds the earlier list, so giving
        // it a fresh list leaves the markets untouched.
        destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));

        for (Object element : iterable2) {
            EvlaFenConfigurationDto.JalvedorTypeDto it = (EvlaFenConfigurationDto.JalvedorTypeDto) element;
            Jalvedor.JalvedorType jalvedorType = toDomain(it);
            destination.add(jalvedorType);
        }

        List<Jalvedor.JalvedorType> readDestination = (List)destination;

        // The arguments must follow the constructor's order. The final parameter is always passed
        // as null here.
        return new EvlaFenConfiguration(
            isEnabled,
            endpoint,
            topEndpoint,
            searchSportsEndpoint,
            searchUsersEndpoint,
            placementFilter,
            shouldShowFlags,
            overview,
            suggestedMarkets,
            betsPerPage,
            percentMax,
            readDestination,
            null
        );
    }

    /**
     * SearchType.valueOf throws for a name that is not a constant and for a null type. The catch
     * turns either case into CATEGORY, so "CATEGORY" maps to CATEGORY and an unknown string such
     * as "foo" also maps to CATEGORY. id, value and icon are copied without checks.
     */
    private final EvlaFenConfiguration.SuggestedMarket toDomain(CmsEvlaFenConfigurationDto.SuggestedMarketDto dto) {
        int id = dto.getId();
        SearchType searchType;

        try {
            searchType = SearchType.valueOf(dto.getType());
        } catch (Exception e) {
            searchType = null;
        }

        SearchType type = searchType == null ? SearchType.CATEGORY : searchType;
        String value = dto.getValue();
        String icon = dto.getIcon();

        return new EvlaFenConfiguration.SuggestedMarket(id, type, value, icon);
    }

    /**
     * Each constant maps to the domain constant of the same name. Callers only reach this after a
     * null check, and any unlisted constant throws NoWhenBranchMatchedException.
     */
    private final EvlaFenConfiguration.PlacementFilter toDomain(EvlaFenConfigurationDto.PlacementFilterDto dto) {
        switch (dto) {
            case HOUR:
                return EvlaFenConfiguration.PlacementFilter.HOUR;
            case HOURS_12:
                return EvlaFenConfiguration.PlacementFilter.HOURS_12;
            case DAY:
                return EvlaFenConfiguration.PlacementFilter.DAY;
            case WEEK:
                return EvlaFenConfiguration.PlacementFilter.WEEK;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Twelve constants map one-to-one by name. Adding a DTO constant without a case here makes
     * mapping throw NoWhenBranchMatchedException for that value, which breaks the whole
     * configuration.
     */
    private final Jalvedor.JalvedorType toDomain(EvlaFenConfigurationDto.JalvedorTypeDto dto) {
        switch (dto) {
            case SOLO:
                return Jalvedor.JalvedorType.SOLO;
            case AKO:
                return Jalvedor.JalvedorType.AKO;
            case SIMPLE:
                return Jalvedor.JalvedorType.SIMPLE;
            case EXPERT:
                return Jalvedor.JalvedorType.EXPERT;
            case GROUP_COMBI:
                return Jalvedor.JalvedorType.GROUP_COMBI;
            case LEG_COMBI:
                return Jalvedor.JalvedorType.LEG_COMBI;
            case FALC:
                return Jalvedor.JalvedorType.FALC;
            case LUCKY_LOSER:
                return Jalvedor.JalvedorType.LUCKY_LOSER;
            case PROFI:
                return Jalvedor.JalvedorType.PROFI;
            case GOAL_LINE:
                return Jalvedor.JalvedorType.GOAL_LINE;
            case TOTALIZER:
                return Jalvedor.JalvedorType.TOTALIZER;
            case MAXI_LOTTERY:
                return Jalvedor.JalvedorType.MAXI_LOTTERY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each visibility flag defaults to true and each count defaults to 5, field by field. A null
     * dto therefore shows all four lists with five entries each, and a dto that sets only
     * topWinsCount=3 changes just that count.
     */
    private final EvlaFenConfiguration.OverviewConfiguration toDomain(EvlaFenConfigurationDto.OverviewDto dto) {
        return new EvlaFenConfiguration.OverviewConfiguration(
            dto != null && dto.isTopBetsVisible() != null ? dto.isTopBetsVisible().booleanValue() : true,
            dto != null && dto.isTopBettorsVisible() != null ? dto.isTopBettorsVisible().booleanValue() : true,
            dto != null && dto.isTopWinsVisible() != null ? dto.isTopWinsVisible().booleanValue() : true,
            dto != null && dto.isTopLossesVisible() != null ? dto.isTopLossesVisible().booleanValue() : true,
            dto != null && dto.getTopBetsCount() != null ? dto.getTopBetsCount().intValue() : 5,
            dto != null && dto.getTopBettorsCount() != null ? dto.getTopBettorsCount().intValue() : 5,
            dto != null && dto.getTopWinsCount() != null ? dto.getTopWinsCount().intValue() : 5,
            dto != null && dto.getTopLossesCount() != null ? dto.getTopLossesCount().intValue() : 5
        );
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
