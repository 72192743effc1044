/*
 * Pushes a new enhancements list into the fragment's ticket controller and asks it to rebuild its
 * models.
 */
package cz.pelvalin.fortuna.fragments.ticket

internal class JalvedorEnhancementsCollector(
    private val fragment: TicketFragment,
) {
    suspend fun onJalvedorEnhancements(enhancements: List<JalvedorEnhancement>) {
        // When ticketController is null, both the assignment and the rebuild are skipped without
        // error.
        with(fragment) {
            ticketController?.jalvedorEnhancements = enhancements
            ticketController?.requestModelBuild()
        }
    }
}
