/*
 * Holds one sub-ticket's data as an immutable value: its kind and mode, item lists and groupings,
 * combinations, bet and win details, and monetary totals, charges and bonus figures. Every
 * property is nullable and defaults to null, so a partly filled instance is valid and readers must
 * handle absent fields. Each nested enum pairs its constants with a string value equal to the
 * constant's name.
 */
package fortuna.core.generated.domain.model

/**
 * As a data class, equals, hashCode and copy cover all constructor properties; copy(totalBetValue
 * = 10.0) returns a new instance with only that field changed.
 */
data class SubTicketRest(
    val kind: Kind? = null,
    
    val mode: Mode? = null,
    val availableMode: List<AvailableMode>? = null,
    val availableGroup: List<String>? = null,
    val items: List<TicketItemRest>? = null,
    val grouppedItems: List<GroupInfoRest>? = null,
    val combinations: List<CombinationRest>? = null,
    val betInfos: List<BetInfoRest>? = null,
    val winInfos: List<WinInfoRest>? = null,
    val totalOddsValue: Double? = null,
    val totalBetValue: Double? = null,
    val totalPayValue: Double? = null,
    val totalTaking: Double? = null,
    val totalPointsPayValue: Int? = null,
    val extraChargeValue: Double? = null,
    val handlingChargeValue: Double? = null,
    val handlingChargeRatio: Double? = null,
    val totalWin: Double? = null,
    val alternativeTotalWin: Double? = null,
    val pointsForSubmission: Int? = null,
    
    val championshipType: ChampionshipType? = null,
    val championshipActive: Boolean? = null,
    
    val handlingChargeType: HandlingChargeType? = null,
    
    val paymentKind: PaymentKind? = null,
    
    val currency: Currency? = null,
    val minBetValue: Double? = null,
    
    val sourceType: SourceType? = null,
    val bonusOddsValue: Double? = null,
    val bonusAmount: Double? = null,
    val bonusPercentage: Int? = null,
) {
    /**
     * Each value string matches its constant name, so LIVE.value is "LIVE" and LIVE.name is the
     * same text.
     */
    enum class Kind(val value: String) {
        MAIN("MAIN"),
        LIVE("LIVE"),
        EGAMES("EGAMES"),
        LOTO("LOTO"),
    }
    
    enum class Mode(val value: String) {
        NONE("NONE"),
        SOLO("SOLO"),
        AKO("AKO"),
        COMBI("COMBI"),
        FALC("FALC"),
        BACK_PASSING("BACK_PASSING"),
        EXPERT("EXPERT"),
        PROFI("PROFI"),
        MELON("MELON"),
        TRIPLE("TRIPLE"),
        SIX("SIX"),
        SYSTEM("SYSTEM"),
    }
    
    /**
     * Has the same constants as Mode but is a separate type, so a Mode must be converted, for
     * example with AvailableMode.valueOf(mode.name), before comparing it with availableMode
     * entries.
     */
    enum class AvailableMode(val value: String) {
        NONE("NONE"),
        SOLO("SOLO"),
        AKO("AKO"),
        COMBI("COMBI"),
        FALC("FALC"),
        BACK_PASSING("BACK_PASSING"),
        EXPERT("EXPERT"),
        PROFI("PROFI"),
        MELON("MELON"),
        TRIPLE("TRIPLE"),
        SIX("SIX"),
        SYSTEM("SYSTEM"),
    }
    
    enum class ChampionshipType(val value: String) {
        OFF("OFF"),
        ON("ON"),
    }
    
    enum class HandlingChargeType(val value: String) {
        PLUS("PLUS"),
        MINUS("MINUS"),
        PART("PART"),
    }
    
    enum class PaymentKind(val value: String) {
        CREDIT("CREDIT"),
        POINTS("POINTS"),
    }
    
    /**
     * An unknown code passed to Currency.valueOf throws IllegalArgumentException rather than
     * returning null.
     */
    enum class Currency(val value: String) {
        CZK("CZK"),
        USD("USD"),
        PLN("PLN"),
        EUR("EUR"),
        HRK("HRK"),
        HUF("HUF"),
        GBP("GBP"),
        CHF("CHF"),
        VND("VND"),
        RON("RON"),
    }
    
    enum class SourceType(val value: String) {
        ONLINE("ONLINE"),
        RETAIL("RETAIL"),
    }
}
