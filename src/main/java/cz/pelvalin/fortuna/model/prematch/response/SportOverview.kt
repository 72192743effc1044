/*
 * Per-sport summary pairing a sport id and name with its match count, all nullable.
 */
package cz.pelvalin.fortuna.model.prematch.response

data class SportOverview(
    val sportId: String?,
    val nameSport: String?,
    val matchesCount: Int?
)
