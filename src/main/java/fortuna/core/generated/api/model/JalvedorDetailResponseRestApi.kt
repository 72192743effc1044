/*
 * Holds the JSON body of a detail response as an immutable Gson-mapped data class, with nested
 * enums for the fields that take a fixed set of strings. Gson fills each property from the JSON
 * key named in its SerializedName annotation, and the nested list types are parsed the same way,
 * so one parse builds the whole object tree. Keys absent from the JSON leave the property at its
 * null default. Nothing here runs beyond what Kotlin generates for data classes and enums, so
 * there is no shared state and no required call order.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson uses it, and
 * that is why missing keys end up as null rather than as JVM zero values. Money and odds fields
 * use BigDecimal to keep exact decimals, but the generated equals compares BigDecimal with its
 * scale, so a stakeTotal of 10.0 and one of 10.00 make two otherwise identical responses unequal.
 * Gson has no built-in adapter for Joda DateTime, so the three time fields depend on an adapter
 * registered on the Gson instance.
 */
data class JalvedorDetailResponseRestApi(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: Type? = null,
    @SerializedName("product")
    val product: Product? = null,
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("shortCode")
    val shortCode: String? = null,
    @SerializedName("customerUsername")
    val customerUsername: String? = null,
    @SerializedName("viewedByOwner")
    val viewedByOwner: Boolean? = null,
    @SerializedName("placementTime")
    val placementTime: DateTime? = null,
    @SerializedName("salesChannel")
    val salesChannel: SalesChannel? = null,
    @SerializedName("result")
    val result: Result? = null,
    @SerializedName("groups")
    val groups: List<JalvedorDetailGroupRestApi>? = null,
    @SerializedName("legs")
    val legs: List<JalvedorDetailLegRestApi>? = null,
    @SerializedName("bonuses")
    val bonuses: List<JalvedorDetailBonusRestApi>? = null,
    @SerializedName("bonusesSummary")
    val bonusesSummary: JalvedorDetailBonusesSummaryRestApi? = null,
    @SerializedName("currency")
    val currency: Currency? = null,
    @SerializedName("evaluatedTime")
    val evaluatedTime: DateTime? = null,
    @SerializedName("payoutTime")
    val payoutTime: DateTime? = null,
    @SerializedName("placementProcessingFeeAmount")
    val placementProcessingFeeAmount: BigDecimal? = null,
    @SerializedName("placementProcessingFeeRate")
    val placementProcessingFeeRate: BigDecimal? = null,
    @SerializedName("oddsTotal")
    val oddsTotal: BigDecimal? = null,
    @SerializedName("stakeTotal")
    val stakeTotal: BigDecimal? = null,
    @SerializedName("payin")
    val payin: BigDecimal? = null,
    @SerializedName("grossWin")
    val grossWin: BigDecimal? = null,
    @SerializedName("taxAmount")
    val taxAmount: BigDecimal? = null,
    @SerializedName("potentialWinning")
    val potentialWinning: BigDecimal? = null,
    @SerializedName("earlyCashOutSellingPrice")
    val earlyCashOutSellingPrice: BigDecimal? = null,
    @SerializedName("earlyCashOutSellingStatus")
    val earlyCashOutSellingStatus: Int? = null,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("recreateAvailable")
    val recreateAvailable: Boolean? = null,
    @SerializedName("stakesLineTotalElements")
    val stakesLineTotalElements: Int? = null,
    @SerializedName("stakes")
    val stakes: List<JalvedorDetailStakeRestApi>? = null,
    @SerializedName("rosterErrors")
    val rosterErrors: List<JalvedorDetailRosterErrorRestApi>? = null,
    @SerializedName("rosterCombinations")
    val rosterCombinations: List<JalvedorDetailRosterCombinationRestApi>? = null
) {

    /**
     *
     * Values: CZK,EUR,PLN,RON,HRK,LOYALTY_POINT
     */
    enum class Currency(val value: String){
        /**
         * Gson matches the JSON string against the SerializedName annotation, not the value
         * property; value only repeats the same text for use in code.
         */
        @SerializedName("CZK")
        CZK("CZK"),
        @SerializedName("EUR")
        EUR("EUR"),
        @SerializedName("PLN")
        PLN("PLN"),
        @SerializedName("RON")
        RON("RON"),
        @SerializedName("HRK")
        HRK("HRK"),
        /**
         * For Gson's enum handling, a currency string that matches no constant deserializes to
         * null rather than throwing, so a null currency can mean either absent or unrecognised.
         */
        @SerializedName("LOYALTY_POINT")
        LOYALTY_POINT("LOYALTY_POINT");
    }

    /**
     *
     * Values: SPORTSBOOK,LOTO,VIRTUALS
     */
    enum class Product(val value: String){
        /**
         * A product string that matches no annotation leaves product null, the same as a missing
         * key.
         */
        @SerializedName("SPORTSBOOK")
        SPORTSBOOK("SPORTSBOOK"),
        @SerializedName("LOTO")
        LOTO("LOTO"),
        @SerializedName("VIRTUALS")
        VIRTUALS("VIRTUALS");
    }

    /**
     *
     * Values: LOSING,WAITING,VOIDED,WINNING,EARLY_CASHED_OUT,PREPARED,CANCELLED,EXPIRED,PAID_OUT
     */
    enum class Result(val value: String){
        /**
         * Adding a result the server may send needs a new constant with a matching annotation;
         * otherwise such responses parse with a null result.
         */
        @SerializedName("LOSING")
        LOSING("LOSING"),
        @SerializedName("WAITING")
        WAITING("WAITING"),
        @SerializedName("VOIDED")
        VOIDED("VOIDED"),
        @SerializedName("WINNING")
        WINNING("WINNING"),
        @SerializedName("EARLY_CASHED_OUT")
        EARLY_CASHED_OUT("EARLY_CASHED_OUT"),
        @SerializedName("PREPARED")
        PREPARED("PREPARED"),
        @SerializedName("CANCELLED")
        CANCELLED("CANCELLED"),
        @SerializedName("EXPIRED")
        EXPIRED("EXPIRED"),
        /**
         * The declared order fixes each constant's ordinal and its natural ordering, so reordering
         * these entries changes any ordinal-based comparison in callers.
         */
        @SerializedName("PAID_OUT")
        PAID_OUT("PAID_OUT");
    }

    /**
     *
     * Values: RETAIL,WEB_ONLINE,MOBILE_ONLINE,TOUCH_ONLINE,SMS,TELE,TV,ATM,MX_BRANCH,SSBT,SLOT
     */
    enum class SalesChannel(val value: String){
        /**
         * The value strings equal the constant names, so name and value give the same text for
         * every sales channel.
         */
        @SerializedName("RETAIL")
        RETAIL("RETAIL"),
        @SerializedName("WEB_ONLINE")
        WEB_ONLINE("WEB_ONLINE"),
        @SerializedName("MOBILE_ONLINE")
        MOBILE_ONLINE("MOBILE_ONLINE"),
        @SerializedName("TOUCH_ONLINE")
        TOUCH_ONLINE("TOUCH_ONLINE"),
        @SerializedName("SMS")
        SMS("SMS"),
        @SerializedName("TELE")
        TELE("TELE"),
        @SerializedName("TV")
        TV("TV"),
        @SerializedName("ATM")
        ATM("ATM"),
        @SerializedName("MX_BRANCH")
        MX_BRANCH("MX_BRANCH"),
        @SerializedName("SSBT")
        SSBT("SSBT"),
        @SerializedName("SLOT")
        SLOT("SLOT");
    }

    /**
     *
     * Values: NONE,SOLO,AKO,EXPERT,GROUP_COMBI,LEG_COMBI,FALC,LUCKY_LOSER,PROFI,GOAL_LINE,TOTALIZER,MAXI_LOTTERY,MELON,TRIPLE,SIX
     */
    enum class Type(val value: String){
        /**
         * The annotation and the constructor argument must be changed together; editing only one
         * makes Gson and the value property disagree.
         */
        @SerializedName("NONE")
        NONE("NONE"),
        @SerializedName("SOLO")
        SOLO("SOLO"),
        @SerializedName("AKO")
        AKO("AKO"),
        @SerializedName("EXPERT")
        EXPERT("EXPERT"),
        @SerializedName("GROUP_COMBI")
        GROUP_COMBI("GROUP_COMBI"),
        @SerializedName("LEG_COMBI")
        LEG_COMBI("LEG_COMBI"),
        @SerializedName("FALC")
        FALC("FALC"),
        @SerializedName("LUCKY_LOSER")
        LUCKY_LOSER("LUCKY_LOSER"),
        @SerializedName("PROFI")
        PROFI("PROFI"),
        @SerializedName("GOAL_LINE")
        GOAL_LINE("GOAL_LINE"),
        @SerializedName("TOTALIZER")
        TOTALIZER("TOTALIZER"),
        @SerializedName("MAXI_LOTTERY")
        MAXI_LOTTERY("MAXI_LOTTERY"),
        @SerializedName("MELON")
        MELON("MELON"),
        @SerializedName("TRIPLE")
        TRIPLE("TRIPLE"),
        /**
         * Serializing a response writes each constant back as its annotated string, so a round
         * trip through Gson keeps the same text.
         */
        @SerializedName("SIX")
        SIX("SIX");
    }

}
