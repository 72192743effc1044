/*
 * Describes one sub-ticket as a flat, immutable record that Gson fills from JSON and writes back
 * to JSON, with each property tied to its wire key by @SerializedName. Nested lists hold the
 * ticket's items, groups, combinations, bet and win details as other DTO types, while totals,
 * charges and bonuses arrive as plain numbers. Each nested enum maps the exact wire strings to
 * constants, so reading and writing use the same names. Nothing is computed here; the class only
 * carries values between JSON and the rest of the code.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin emits a no-argument constructor that
 * Gson can call. Any key missing from the JSON leaves its property null, and callers must
 * null-check each one; list properties stay null rather than empty. Data-class equality and copy
 * cover every property, and lists compare element by element.
 */
data class SubTicketRestDtoV3x11x0 (

    @SerializedName("kind")
    val kind: Kind? = null,

    @SerializedName("mode")
    val mode: Mode? = null,

    @SerializedName("availableMode")
    val availableMode: List<AvailableMode>? = null,

    @SerializedName("availableGroup")
    val availableGroup: List<String>? = null,

    @SerializedName("items")
    val items: List<TicketItemRestDtoV3x11x0>? = null,

    @SerializedName("grouppedItems")
    val grouppedItems: List<GroupInfoRestDtoV3x11x0>? = null,

    @SerializedName("combinations")
    val combinations: List<CombinationRestDtoV3x11x0>? = null,

    @SerializedName("betInfos")
    val betInfos: List<BetInfoRestDtoV3x11x0>? = null,

    @SerializedName("winInfos")
    val winInfos: List<WinInfoRestDtoV3x11x0>? = null,

    @SerializedName("totalOddsValue")
    val totalOddsValue: Double? = null,

    @SerializedName("totalBetValue")
    val totalBetValue: Double? = null,

    @SerializedName("totalPayValue")
    val totalPayValue: Double? = null,

    @SerializedName("totalTaking")
    val totalTaking: Double? = null,

    @SerializedName("totalPointsPayValue")
    val totalPointsPayValue: Int? = null,

    @SerializedName("extraChargeValue")
    val extraChargeValue: Double? = null,

    @SerializedName("handlingChargeValue")
    val handlingChargeValue: Double? = null,

    @SerializedName("handlingChargeRatio")
    val handlingChargeRatio: Double? = null,

    @SerializedName("totalWin")
    val totalWin: Double? = null,

    @SerializedName("alternativeTotalWin")
    val alternativeTotalWin: Double? = null,

    @SerializedName("pointsForSubmission")
    val pointsForSubmission: Int? = null,

    @SerializedName("championshipType")
    val championshipType: ChampionshipType? = null,

    @SerializedName("championshipActive")
    val championshipActive: Boolean? = null,

    @SerializedName("handlingChargeType")
    val handlingChargeType: HandlingChargeType? = null,

    @SerializedName("paymentKind")
    val paymentKind: PaymentKind? = null,

    @SerializedName("currency")
    val currency: Currency? = null,

    @SerializedName("minBetValue")
    val minBetValue: Double? = null,

    @SerializedName("sourceType")
    val sourceType: SourceType? = null,

    @SerializedName("bonusOddsValue")
    val bonusOddsValue: Double? = null,

    @SerializedName("bonusAmount")
    val bonusAmount: Double? = null,

    @SerializedName("bonusPercentage")
    val bonusPercentage: Int? = null

) {


    /**
     * Values: MAIN,LIVE,EGAMES,LOTO
     */

    enum class Kind(val value: String) {
        /**
         * Each constant carries the same text in its SerializedName and in value, so value can be
         * sent wherever the wire string is needed without a lookup. Gson's enum adapter turns an
         * unlisted string into null rather than failing.
         */
        @SerializedName("MAIN") MAIN("MAIN"),
        @SerializedName("LIVE") LIVE("LIVE"),
        @SerializedName("EGAMES") EGAMES("EGAMES"),
        @SerializedName("LOTO") LOTO("LOTO");

    }


    /**
     * Values: NONE,SOLO,AKO,COMBI,FALC,BACK_PASSING,EXPERT,PROFI,MELON,TRIPLE,SIX,SYSTEM
     */

    enum class Mode(val value: String) {
        /**
         * Mode holds the single mode of this sub-ticket, while availableMode is a list of
         * AvailableMode. Both enums list the same twelve names but are separate types, so moving a
         * value across needs a name lookup such as AvailableMode.valueOf(mode.name).
         */
        @SerializedName("NONE") NONE("NONE"),
        @SerializedName("SOLO") SOLO("SOLO"),
        @SerializedName("AKO") AKO("AKO"),
        @SerializedName("COMBI") COMBI("COMBI"),
        @SerializedName("FALC") FALC("FALC"),
        @SerializedName("BACK_PASSING") BACK_PASSING("BACK_PASSING"),
        @SerializedName("EXPERT") EXPERT("EXPERT"),
        @SerializedName("PROFI") PROFI("PROFI"),
        @SerializedName("MELON") MELON("MELON"),
        @SerializedName("TRIPLE") TRIPLE("TRIPLE"),
        @SerializedName("SIX") SIX("SIX"),
        @SerializedName("SYSTEM") SYSTEM("SYSTEM");

    }


    /**
     * Values: NONE,SOLO,AKO,COMBI,FALC,BACK_PASSING,EXPERT,PROFI,MELON,TRIPLE,SIX,SYSTEM
     */

    enum class AvailableMode(val value: String) {
        /**
         * Kept in the same order as Mode, so a given name has the same ordinal in both. Adding a
         * constant to only one of them makes valueOf across the two throw IllegalArgumentException
         * for that name.
         */
        @SerializedName("NONE") NONE("NONE"),
        @SerializedName("SOLO") SOLO("SOLO"),
        @SerializedName("AKO") AKO("AKO"),
        @SerializedName("COMBI") COMBI("COMBI"),
        @SerializedName("FALC") FALC("FALC"),
        @SerializedName("BACK_PASSING") BACK_PASSING("BACK_PASSING"),
        @SerializedName("EXPERT") EXPERT("EXPERT"),
        @SerializedName("PROFI") PROFI("PROFI"),
        @SerializedName("MELON") MELON("MELON"),
        @SerializedName("TRIPLE") TRIPLE("TRIPLE"),
        @SerializedName("SIX") SIX("SIX"),
        @SerializedName("SYSTEM") SYSTEM("SYSTEM");

    }


    /**
     * Values: OFF,ON
     */

    enum class ChampionshipType(val value: String) {
        /**
         * Sent as text next to the Boolean championshipActive; this class reads the two
         * independently and nothing ties them together.
         */
        @SerializedName("OFF") OFF("OFF"),
        @SerializedName("ON") ON("ON");

    }


    /**
     * Values: PLUS,MINUS,PART
     */

    enum class HandlingChargeType(val value: String) {
        /**
         * Only the three listed strings deserialize to a constant. This class stores the choice
         * and does not apply handlingChargeValue or handlingChargeRatio itself.
         */
        @SerializedName("PLUS") PLUS("PLUS"),
        @SerializedName("MINUS") MINUS("MINUS"),
        @SerializedName("PART") PART("PART");

    }


    /**
     * Values: CREDIT,POINTS
     */

    enum class PaymentKind(val value: String) {
        /**
         * Gson matches enum names case-sensitively, so a lowercase "credit" on the wire reads as
         * null, not CREDIT.
         */
        @SerializedName("CREDIT") CREDIT("CREDIT"),
        @SerializedName("POINTS") POINTS("POINTS");

    }


    /**
     * Values: CZK,USD,PLN,EUR,HRK,HUF,GBP,CHF,VND,RON
     */

    enum class Currency(val value: String) {
        /**
         * Written as three-letter codes. The money amounts in this class are bare Doubles, so this
         * field is the only unit the class carries for them.
         */
        @SerializedName("CZK") CZK("CZK"),
        @SerializedName("USD") USD("USD"),
        @SerializedName("PLN") PLN("PLN"),
        @SerializedName("EUR") EUR("EUR"),
        @SerializedName("HRK") HRK("HRK"),
        @SerializedName("HUF") HUF("HUF"),
        @SerializedName("GBP") GBP("GBP"),
        @SerializedName("CHF") CHF("CHF"),
        @SerializedName("VND") VND("VND"),
        @SerializedName("RON") RON("RON");

    }


    /**
     * Values: ONLINE,RETAIL
     */

    enum class SourceType(val value: String) {
        /**
         * As with the other enums, writing uses the SerializedName text, so serialized JSON holds
         * ONLINE or RETAIL exactly as listed.
         */
        @SerializedName("ONLINE") ONLINE("ONLINE"),
        @SerializedName("RETAIL") RETAIL("RETAIL");

    }
}
