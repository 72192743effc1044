/*
 * Holds the top-level response: the server's response time and the list of e-sport items.
 */
package cz.pelvalin.fortuna.model.esport

data class ESportsResponse(
    val responseTime: Long,
    val sports: List<ESportItem>,
)
