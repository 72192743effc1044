/*
 * Holds a summary of one ticket as an immutable value: ten optional properties, each defaulting to
 * null, plus four nested enums that limit status, kind, mode and currency to fixed sets. Because
 * it is a data class, equals, hashCode, toString and copy cover all ten properties, so two
 * previews with the same field values compare equal.
 */
package fortuna.core.generated.domain.model

import org.joda.time.DateTime

data class TicketPreview(
  val dateTimeZonedTime: DateTime? = null,
  val totalPrice: Double? = null,
  val totalPrize: Double? = null,
  val shortcode: String? = null,
  val ticketID: String? = null,
  val status: Status? = null,
  val kind: Kind? = null,
  val mode: Mode? = null,
  val username: String? = null,
  val currency: Currency? = null) {

  /**
   * In every enum here, each constant's value is the same text as its name.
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

    RON("RON")
  }

  enum class Kind(val value: String) {

    MAIN("MAIN"),

    LIVE("LIVE"),

    EGAMES("EGAMES"),

    LOTO("LOTO")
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

    SYSTEM("SYSTEM")
  }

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

    POSSIBLE_NON_WINNING("POSSIBLE_NON_WINNING")
  }
}
