/*
 * Holds ticket settings with defaults for any absent value, mostly nullable arrays and flags. It
 * derives millisecond periods from the seconds-based actualize fields. Equality and hashing are
 * written by hand so that arrays compare by content rather than by reference.
 */
package fortuna.core.config.data

data class TicketConfiguration(
    val restrictedCountdown : Int = 0,
    val liveActualizePeriod: Double = 0.0,
    val mainActualizePeriod: Double = 0.0,
    val kinds : Array<String>? = null,
    val seekbarValues: Array<Double>? = null,
    val quickBetButtons: Array<Double>? = null,
    val simpleEnabled : Boolean = false,
    val isFooterDatesVisible: Boolean = false,
    val championshipAvailable: Array<String>? = null,
    val retailTicketEnabled: Boolean? = false,
    val ticketFilterModes: Array<String>? = null,
    val bonuses: Array<Bonus>? = null,
    val potentialWinningWithoutBonusVisible: Boolean = true,
    val minOtpValue: Double? = null,
    val maxOtpValue: Double? = null,
    val payWithPointsExcludedKinds: Array<String>? = null,
    val isPointsVisible: Boolean? = false,
){
    /**
     * Scales seconds to milliseconds and truncates toward zero: 1.5 gives 1500, 0.0004 gives 0.
     */
    val liveActualizePeriodMs: Int get() = (liveActualizePeriod * 1000).toInt()
    val mainActualizePeriodMs: Int get() = (mainActualizePeriod * 1000).toInt()

    // Only the timing, kind, betting-value and display flags take part in equality; arrays compare by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A different runtime class or a null other never matches.
        if (javaClass != other?.javaClass) return false

        other as TicketConfiguration

        if (restrictedCountdown != other.restrictedCountdown) return false
        if (liveActualizePeriod != other.liveActualizePeriod) return false
        if (mainActualizePeriod != other.mainActualizePeriod) return false
        if (simpleEnabled != other.simpleEnabled) return false
        if (isFooterDatesVisible != other.isFooterDatesVisible) return false
        if (retailTicketEnabled != other.retailTicketEnabled) return false
        // For nullable arrays, two nulls count as equal, while null and an empty array do not.
        if (!kinds.contentEquals(other.kinds)) return false
        if (!seekbarValues.contentEquals(other.seekbarValues)) return false
        if (!quickBetButtons.contentEquals(other.quickBetButtons)) return false

        return true
    }

    override fun hashCode(): Int {
        // It mixes exactly the fields compared in equals, so equal instances give equal hashes.
        // Null arrays and a null retail flag add 0, and each step multiplies by 31 before adding
        // the next field.
        var result = restrictedCountdown
        result = 31 * result + liveActualizePeriod.hashCode()
        result = 31 * result + mainActualizePeriod.hashCode()
        result = 31 * result + (kinds?.contentHashCode() ?: 0)
        result = 31 * result + (seekbarValues?.contentHashCode() ?: 0)
        result = 31 * result + (quickBetButtons?.contentHashCode() ?: 0)
        result = 31 * result + simpleEnabled.hashCode()
        result = 31 * result + isFooterDatesVisible.hashCode()
        result = 31 * result + (retailTicketEnabled?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * The constructor default for restrictedCountdown is 0, not this value.
         */
        const val DEFAULT_TICKET_RESTRICTED_COUNTDOWN = 15
    }
}
