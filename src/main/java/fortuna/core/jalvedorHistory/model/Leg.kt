/*
 * Holds one leg: event, fixture, market, selection with its odd, sport, tournament, result and
 * type, each of them nullable. Equality and hashing are written by hand so that the odd follows
 * boxed-Double rules in both.
 */
package fortuna.core.jalvedorHistory.model

import fortuna.core.jalvedor.model.jalvedor.LegResult
import fortuna.core.jalvedor.model.jalvedor.LegType

data class Leg(
    val eventId: String?,
    val fixtureName: String?,
    val marketId: Int?,
    val marketName: String?,
    val result: LegResult?,
    val selectionId: Int?,
    val selectionName: String?,
    val selectionOdd: Double?,
    val sportName: String?,
    val tournamentName: String?,
    val type: LegType?
) {
    /**
     * Compares every field in turn, where null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Leg) return false
        // The odd is compared as Any? so that Double.equals applies: NaN equals NaN and 0.0
        // differs from -0.0, which keeps equal legs on equal hash codes.
        return eventId == other.eventId &&
            fixtureName == other.fixtureName &&
            marketId == other.marketId &&
            marketName == other.marketName &&
            result == other.result &&
            selectionId == other.selectionId &&
            selectionName == other.selectionName &&
            (selectionOdd as Any?) == (other.selectionOdd as Any?) &&
            sportName == other.sportName &&
            tournamentName == other.tournamentName &&
            type == other.type
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result1 = eventId?.hashCode() ?: 0
        result1 = 31 * result1 + (fixtureName?.hashCode() ?: 0)
        // An Int field adds its own value, so marketId 5 turns h into 31*h+5.
        result1 = 31 * result1 + (marketId ?: 0)
        result1 = 31 * result1 + (marketName?.hashCode() ?: 0)
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        result1 = 31 * result1 + (selectionId ?: 0)
        result1 = 31 * result1 + (selectionName?.hashCode() ?: 0)
        result1 = 31 * result1 + (selectionOdd?.hashCode() ?: 0)
        result1 = 31 * result1 + (sportName?.hashCode() ?: 0)
        result1 = 31 * result1 + (tournamentName?.hashCode() ?: 0)
        result1 = 31 * result1 + (type?.hashCode() ?: 0)
        return result1
    }
}
