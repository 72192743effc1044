/*
 * Holds one ticket as listed in a post's tickets. Every field is nullable and defaults to null,
 * and status, kind and currency are limited to the nested enums.
 */
package fortuna.core.generated.domain.model

/**
 * The two amounts are Double, so sums of them are binary floating point and can pick up rounding
 * error.
 */
data class ForumPostTicket(

	val ticketId: String? = null,

	val status: Status? = null,

	val kind: Kind? = null,

	val totalBetAmount: Double? = null,

	val totalPrize: Double? = null,

	val currency: Currency? = null,

	val ticketURL: String? = null
) {
	/**
	 * Each constant's value is the same string as its own name.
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
		RON("RON");
	}

	/**
	 * Here too, value equals the constant name for every entry.
	 */
	enum class Kind(val value: String) {
		MAIN("MAIN"),
		LIVE("LIVE"),
		EGAMES("EGAMES"),
		LOTO("LOTO");
	}

	/**
	 * Thirty-eight states, each with value equal to its name; the enum itself sets no order or
	 * transitions between them.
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
		POSSIBLE_NON_WINNING("POSSIBLE_NON_WINNING");
	}
}
