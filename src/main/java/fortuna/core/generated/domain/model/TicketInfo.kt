/*
 * Holds one ticket's data as an immutable value. Every property is nullable and defaults to null,
 * so an instance can be built from any subset of fields, and the data class supplies equals,
 * hashCode, copy and toString. Nested enums limit several fields to fixed sets of constants, and
 * each constant's value string equals its name. Times appear both as a String (cashedTime) and as
 * Joda DateTime values. Nested records come in as lists of Group, EventualPrize, TicketItemRest,
 * CombinationRest and BetInfoRest.
 */
package fortuna.core.generated.domain.model

import org.joda.time.DateTime

/**
 * Since every parameter has a default, TicketInfo() with no arguments is valid, so readers must
 * null-check each field. Amounts such as totalPrice are Double, so money is held as binary
 * floating point.
 */
data class TicketInfo(
    val group: List<Group>? = null,
    val totalPrice: Double? = null,
    val totalTaking: Double? = null,
    val eventualPrize: List<EventualPrize>? = null,
    val acceptedKind: AcceptedKind? = null,
    val cashedTime: String? = null,
    val cashedTimeZonedTime: DateTime? = null,
    val resultedTimeZonedTime: DateTime? = null,
    val extraChargeRatio: Double? = null,
    val sellingPrice: Double? = null,
    val sellingStatus: Int? = null,
    val cancelAllowed: Boolean? = null,
    val ticketID: String? = null,
    val shortCode: String? = null,
    val status: Status? = null,
    val clientID: Int? = null,
    val nickname: String? = null,
    val protectionCode: Int? = null,
    val dateTimeZoned: DateTime? = null,
    val currency: Currency? = null,
    val kind: Kind? = null,
    val mode: Mode? = null,
    val items: List<TicketItemRest>? = null,
    val totalOddsValue: Double? = null,
    val totalBetValue: Double? = null,
    val totalPayValue: Double? = null,
    val extraChargeValue: Double? = null,
    val handlingChargeValue: Double? = null,
    val handlingChargeRatio: Double? = null,
    val totalWin: Double? = null,
    val combinations: List<CombinationRest>? = null,
    val paymentKind: PaymentKind? = null,
    val totalPointsPayValue: Int? = null,
    val betInfos: List<BetInfoRest>? = null,
    val bonusOddsValue: Double? = null,
    val bonusAmount: Double? = null,
    val bonusPercentage: Int? = null,
) {
    /**
     * The value string repeats the constant name, so MX_BRANCH.value and MX_BRANCH.name both give
     * "MX_BRANCH". No lookup map is kept here, so finding a constant by value means searching
     * entries.
     */
    enum class AcceptedKind(val value: String) {
        UNKNOWN("UNKNOWN"),
        BRANCH("BRANCH"),
        INET("INET"),
        MOBILE("MOBILE"),
        TOUCH("TOUCH"),
        SMS("SMS"),
        TELE("TELE"),
        TV("TV"),
        ATM("ATM"),
        TEST("TEST"),
        MAXI("MAXI"),
        MX_BRANCH("MX_BRANCH"),
        MX_ATM("MX_ATM"),
        SSBT("SSBT"),
        SLOT("SLOT"),
    }

    /**
     * Ordinals and compareTo follow this declaration order, so inserting or reordering constants
     * changes any ordinal-based comparison or storage.
     */
    enum class Status(val value: String) {
        OPENED("OPENED"),
        LOCKED("LOCKED"),
        ACCEPTED("ACCEPTED"),
        REVERSIBLE("REVERSIBLE"),
        CANCELED("CANCELED"),
        WINNING("WINNING"),
        EARLY_WINNING("EARLY_WINNING"),
        NON_WINNING("NON_WINNING"),
        CASHED("CASHED"),
        EARLY_CASHED("EARLY_CASHED"),
        INTERRUPTED("INTERRUPTED"),
        SAVED("SAVED"),
        REMOVED("REMOVED"),
        UNRESOLVED("UNRESOLVED"),
        REJECTED("REJECTED"),
        PERMITTED("PERMITTED"),
        RESTRICTED("RESTRICTED"),
        TIMED_OUT("TIMED_OUT"),
        EXPIRED("EXPIRED"),
        REFUSED("REFUSED"),
        WASTED("WASTED"),
        MISSED("MISSED"),
        MISSPENT("MISSPENT"),
        CLOSED("CLOSED"),
        FINALIZED("FINALIZED"),
        CASHOUT("CASHOUT"),
        EARLY_CASHOUT("EARLY_CASHOUT"),
        NON_CASHED("NON_CASHED"),
        GAINED("GAINED"),
        CHARGED("CHARGED"),
        RESOLVED("RESOLVED"),
        AUTHORIZED("AUTHORIZED"),
        STOPPED("STOPPED"),
        PREPARED("PREPARED"),
        DUMPED("DUMPED"),
        FINISHED("FINISHED"),
        POSSIBLE_WINNING("POSSIBLE_WINNING"),
        POSSIBLE_NON_WINNING("POSSIBLE_NON_WINNING"),
    }

    /**
     * As a nested type it is referenced as TicketInfo.Currency outside this class, separate from
     * java.util.Currency.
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

    enum class Kind(val value: String) {
        MAIN("MAIN"),
        LIVE("LIVE"),
        EGAMES("EGAMES"),
        LOTO("LOTO"),
    }

    /**
     * NONE is an explicit constant, so a ticket with mode NONE differs from one whose mode is
     * null.
     */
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
     * Nothing here ties the chosen kind to which total fields, such as totalPointsPayValue or
     * totalPayValue, are filled.
     */
    enum class PaymentKind(val value: String) {
        CREDIT("CREDIT"),
        POINTS("POINTS"),
    }
}
