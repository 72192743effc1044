/*
 * Holds display data for four ticket kinds (live, prematch, esports, combined), each null when
 * absent, plus page titles and translated total labels.
 */
package app.jalvedor

data class JalvedorFabState(
    val liveTicket: Ticket?,
    val prematchTicket: Ticket?,
    val esportsTicket: Ticket?,
    val combinedTicket: Ticket?,
    val pagesTitles: List<String>,
    val totalOddsTranslation: String,
    val totalBetTranslation: String,
    val totalWinTranslation: String
) {
    /**
     * Totals arrive as already formatted strings, so no arithmetic happens here.
     */
    data class Ticket(
        val modeIcon: Int?,
        val itemsCount: Int,
        val totalOdd: String,
        val totalBet: String,
        val totalWin: String
    )
}
