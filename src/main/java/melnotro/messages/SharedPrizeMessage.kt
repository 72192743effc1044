package melnotro.messages

/**
 * The ticket message that tells the win is shared with other tickets.
 */
object SharedPrizeMessage {
    /**
     * Its betSys code.
     */
    const val id = 380
}
