/*
 * Holds competition record data with a check that the required fields are present.
 */
package cz.pelvalin.fortuna.model.homepage

data class CompetitionData(
        val id: String?,
        val names: Map<String, String> = emptyMap(),
        val order: Int?,
        val sportId: String?,
) {
    /**
     * Needs both IDs and at least one name; order plays no part.
     */
    fun hasValidData(): Boolean {
        return (sportId != null && id != null && names.isNotEmpty())
    }
}
