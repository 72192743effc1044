/*
 * Groups a configuration into one root data class, with nested nullable data classes and enums for
 * the placement filter, overview lists, filters, segmentation and type values.
 */
package fortuna.core.config.data

/**
 * Every property is nullable and has no default, so construction must pass all eight arguments,
 * null included, and equality compares all of them.
 */
public data class EvlaFenConfigurationDto(
    val placementFilter: PlacementFilterDto?,
    val shouldShowFlags: Boolean?,
    val overview: OverviewDto?,
    val filtersConfiguration: FilterConfigurationDto?,
    val betsPerPage: Int?,
    val segmentation: SegmentationDto?,
    val jalvedorTypes: List<JalvedorTypeDto>?,
    val jalvedorCountOnHomePage: Int?
) {
    enum class PlacementFilterDto {
        HOUR,
        HOURS_12,
        DAY,
        WEEK
    }

    /**
     * Each list has a visibility flag and a count as separate nullable fields, and no range is
     * enforced on the counts here.
     */
    data class OverviewDto(
        val isTopBetsVisible: Boolean?,
        val isTopBettorsVisible: Boolean?,
        val isTopWinsVisible: Boolean?,
        val isTopLossesVisible: Boolean?,
        val topBetsCount: Int?,
        val topBettorsCount: Int?,
        val topWinsCount: Int?,
        val topLossesCount: Int?
    )

    data class FilterConfigurationDto(
        val isJalvedorCountryVisible: Boolean?,
    )

    data class SegmentationDto(
        val settlementPercMax: Int?
    )

    enum class JalvedorTypeDto {
        SOLO,
        AKO,
        SIMPLE,
        EXPERT,
        GROUP_COMBI,
        LEG_COMBI,
        FALC,
        LUCKY_LOSER,
        PROFI,
        GOAL_LINE,
        TOTALIZER,
        MAXI_LOTTERY
    }

}
